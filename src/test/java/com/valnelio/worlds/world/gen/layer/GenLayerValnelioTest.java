/*
 * Checks how BiomeProviderValnelio builds factor rows and how GenLayerValnelio.getBiome picks a
 * biome from a row. A row holds nine factors; each is the matching noise generator's value, scaled
 * by a static factor where one is set, plus a per-world weight. getBiome reads elevation, uplift,
 * volcanism, temperature and precipitation from indices 1, 3, 4, 7 and 8. Tests that change static
 * settings put them back in finally blocks.
 */
package com.valnelio.worlds.world.gen.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import com.valnelio.voxel.noise.NoiseGenerator;
import com.valnelio.worlds.Start;
import com.valnelio.worlds.dict.DictionaryFactory;
import com.valnelio.worlds.world.biome.BiomeProviderValnelio;

import org.junit.Test;

import net.minecraft.init.Biomes;
import net.minecraft.world.biome.Biome;

public class GenLayerValnelioTest {

	@Test
	public void factorRowsAreAmplifiedNoisePlusWeights() throws ReflectiveOperationException {
		BiomeProviderValnelio provider = (BiomeProviderValnelio) Start.world("valnelio_w", 12).func_72959_q();
		// Listed in row order: noiseGen7 gives index 0, noiseGen1 to noiseGen6 give indices 1 to
		// 6, and noiseGen8 and noiseGen9 give indices 7 and 8.
		NoiseGenerator[] noise = { provider.noiseGen7, provider.noiseGen1, provider.noiseGen2, provider.noiseGen3, provider.noiseGen4,
				provider.noiseGen5, provider.noiseGen6, provider.noiseGen8, provider.noiseGen9 };
		// Index 0 has no weight added.
		double[] weights = { 0, provider.plateWeight, provider.rockWeight, provider.liftWeight, provider.thermalWeight, provider.ageWeight,
				provider.erosionWeight, provider.tempWeight, provider.precipWeight };
		assertNotEquals(0, provider.plateWeight, 0);
		// x varies fastest: row 4 of a 3x2 area at (100, -40) is the point (101, -39)
		double[] row = provider.getGeoFactors(null, 100, -40, 3, 2, false)[4];
		for (int i = 0; i < 9; i++) {
			assertEquals(noise[i].noise(101, -39) + weights[i], row[i], 1e-12);
		}
		try {
			// plateFactor 0 removes the noise from index 1 and leaves only the weight; tempFactor
			// 2 doubles the noise at index 7.
			BiomeProviderValnelio.plateFactor = 0;
			BiomeProviderValnelio.tempFactor = 2;
			row = provider.getGeoFactors(null, 101, -39, 1, 1, false)[0];
			assertEquals(provider.plateWeight, row[1], 0);
			assertEquals(noise[7].noise(101, -39) * 2 + provider.tempWeight, row[7], 1e-12);
		} finally {
			// Both factors go back to 1, the value the first half of this test relies on.
			BiomeProviderValnelio.plateFactor = 1;
			BiomeProviderValnelio.tempFactor = 1;
		}
	}

	private static Biome biome(double elevation, double uplift, double volcanism, double temperature, double precipitation) {
		return GenLayerValnelio.getBiome(new double[] { 0, elevation, 0, uplift, volcanism, 0, 0, temperature, precipitation });
	}

	@Test
	public void bandsPickTheBiome() {
		// Elevation -0.6 and -0.2 give different biomes, and at -0.2 a temperature of -0.7 gives a
		// third one.
		assertSame(Biomes.field_150575_M, biome(-0.6, 0, 0, 0, 0));
		assertSame(Biomes.field_76771_b, biome(-0.2, 0, 0, 0, 0));
		assertSame(Biomes.field_76776_l, biome(-0.2, 0, 0, -0.7, 0));
		// Land with uplift 0.6 or volcanism 0.6 skips the climate table. With both set and
		// replaceHellBiome off, the result is yet another biome.
		assertSame(Biomes.field_76770_e, biome(0.2, 0.6, 0, 0, 0));
		assertSame(Biomes.field_76767_f, biome(0.2, 0, 0.6, 0, 0));
		try {
			DictionaryFactory.replaceHellBiome = false;
			assertSame(Biomes.field_76778_j, biome(0.2, 0.6, 0.6, 0, 0));
		} finally {
			DictionaryFactory.replaceHellBiome = true;
		}
		// Rows follow the temperature band and columns the precipitation band, tested at -0.7,
		// -0.2, 0.2 and 0.7.
		Biome[][] table = {
			{ Biomes.field_76774_n, Biomes.field_76774_n, Biomes.field_76775_o, Biomes.field_150584_S },
			{ Biomes.field_76772_c, Biomes.field_76772_c, Biomes.field_76768_g, Biomes.field_150578_U },
			{ Biomes.field_76769_d, Biomes.field_76772_c, Biomes.field_76767_f, Biomes.field_150585_R },
			{ Biomes.field_76769_d, Biomes.field_150588_X, Biomes.field_150574_L, Biomes.field_76782_w } };
		double[] bands = { -0.7, -0.2, 0.2, 0.7 };
		for (int t = 0; t < 4; t++) {
			for (int p = 0; p < 4; p++) {
				assertSame(table[t][p], biome(0.2, 0, 0, bands[t], bands[p]));
			}
		}
	}

	@Test
	public void theSurfaceShiftsBandsUnlessEdgesAreSharp() {
		double[] shore = { 1, -0.05, 0, 0, 0, 0, 0, 0, 0 };
		// A surface of 1 lifts elevation -0.05 into the land bands. With sharp edges the raw -0.05
		// counts, and the result matches the elevation -0.2 case.
		assertSame(Biomes.field_76767_f, GenLayerValnelio.getBiome(shore));
		try {
			BiomeProviderValnelio.sharpEdges = true;
			assertSame(Biomes.field_76771_b, GenLayerValnelio.getBiome(shore));
		} finally {
			BiomeProviderValnelio.sharpEdges = false;
		}
	}
}
