package com.valnelio.worlds.world.gen.layer;

import com.valnelio.worlds.dict.DictionaryFactory;
import com.valnelio.worlds.world.biome.BiomeProviderValnelio;

import net.minecraft.init.Biomes;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.gen.layer.GenLayer;

/**
 * One biome per block, picked from the geo factors of the provider's noise generators.
 */
public class GenLayerValnelio extends GenLayer {

	/**
	 * Rows are the temperature bands (cold, cool, warm, hot), columns the precipitation bands
	 * (dry, moist, humid, wet).
	 */
	private static final Biome[][] CLIMATE = {
		{ Biomes.field_76774_n, Biomes.field_76774_n, Biomes.field_76775_o, Biomes.field_150584_S },
		{ Biomes.field_76772_c, Biomes.field_76772_c, Biomes.field_76768_g, Biomes.field_150578_U },
		{ Biomes.field_76769_d, Biomes.field_76772_c, Biomes.field_76767_f, Biomes.field_150585_R },
		{ Biomes.field_76769_d, Biomes.field_150588_X, Biomes.field_150574_L, Biomes.field_76782_w }
	};

	private final BiomeProviderValnelio provider;

	/**
	 * The provider has already applied weighted, scale and generatorOptions to its generators and
	 * weights.
	 */
	public GenLayerValnelio(BiomeProviderValnelio provider, long seed, boolean weighted, double scale, String generatorOptions) {
		super(seed);
		this.provider = provider;
	}

	/**
	 * Band 0 to 3 of a factor, split at -0.5, 0 and 0.5.
	 */
	public static int band(double factor) {
		return factor < -0.5 ? 0 : factor < 0 ? 1 : factor < 0.5 ? 2 : 3;
	}

	/**
	 * A row of 9 factors per block, x varying fastest: the surface noise as it is, then each
	 * factor's noise times its config amplifier plus the provider's weight for it.
	 */
	public double[][] getGeoFactors(int x, int z, int width, int length) {
		double[][] factors = new double[width * length][];
		for (int dz = 0; dz < length; dz++) {
			for (int dx = 0; dx < width; dx++) {
				int bx = x + dx;
				int bz = z + dz;
				factors[dx + dz * width] = new double[] {
					provider.noiseGen7.noise(bx, bz),
					provider.noiseGen1.noise(bx, bz) * BiomeProviderValnelio.plateFactor + provider.plateWeight,
					provider.noiseGen2.noise(bx, bz) * BiomeProviderValnelio.rockFactor + provider.rockWeight,
					provider.noiseGen3.noise(bx, bz) * BiomeProviderValnelio.liftFactor + provider.liftWeight,
					provider.noiseGen4.noise(bx, bz) * BiomeProviderValnelio.thermalFactor + provider.thermalWeight,
					provider.noiseGen5.noise(bx, bz) * BiomeProviderValnelio.ageFactor + provider.ageWeight,
					provider.noiseGen6.noise(bx, bz) * BiomeProviderValnelio.erosionFactor + provider.erosionWeight,
					provider.noiseGen8.noise(bx, bz) * BiomeProviderValnelio.tempFactor + provider.tempWeight,
					provider.noiseGen9.noise(bx, bz) * BiomeProviderValnelio.precipFactor + provider.precipWeight
				};
			}
		}
		return factors;
	}

	@Override
	public int[] func_75904_a(int x, int z, int width, int length) {
		double[][] factors = getGeoFactors(x, z, width, length);
		int[] ids = new int[width * length];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = Biome.func_185362_a(getBiome(factors[i]));
		}
		return ids;
	}

	/**
	 * Unless edges are sharp, every band test is shifted by a tenth of the surface factor, so
	 * that neighbouring biomes blend.
	 */
	public static Biome getBiome(double[] factors) {
		double shift = BiomeProviderValnelio.sharpEdges ? 0 : factors[0] / 10;
		int temperature = band(factors[7] + shift);
		if (factors[1] + shift < -0.5) {
			return Biomes.field_150575_M;
		}
		if (factors[1] + shift < 0) {
			return temperature == 0 ? Biomes.field_76776_l : Biomes.field_76771_b;
		}
		if (factors[4] + shift >= 0.5 && !DictionaryFactory.replaceHellBiome) {
			return Biomes.field_76778_j;
		}
		if (factors[3] + shift >= 0.5) {
			return Biomes.field_76770_e;
		}
		return CLIMATE[temperature][band(factors[8] + shift)];
	}
}
