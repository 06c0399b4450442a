// Stand-in for Minecraft 1.12.2's BiomeProvider with Forge's allowedBiomes: the queries a provider
// answers. The vanilla layers are not part of the stand-in.
package net.minecraft.world.biome;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

import net.minecraft.init.Biomes;
import net.minecraft.util.math.BlockPos;

/**
 * Every query is abstract in this stub, unlike Minecraft's BiomeProvider, a concrete class that
 * answers them from its layers and cache.
 */
public abstract class BiomeProvider {
	public static List<Biome> allowedBiomes = Lists.newArrayList(Biomes.field_76767_f, Biomes.field_76772_c, Biomes.field_76768_g,
			Biomes.field_76784_u, Biomes.field_76785_t, Biomes.field_76782_w, Biomes.field_76792_x);

	protected BiomeProvider() {
	}

	public abstract List<Biome> func_76932_a();

	public abstract Biome func_180300_a(BlockPos pos, Biome fallback);

	public abstract Biome[] func_76937_a(Biome[] biomes, int x, int z, int width, int height);

	public abstract Biome[] func_76933_b(Biome[] biomes, int x, int z, int width, int depth);

	public abstract Biome[] func_76931_a(Biome[] biomes, int x, int z, int width, int length, boolean cacheFlag);

	public abstract boolean func_76940_a(int x, int z, int radius, List<Biome> allowed);

	public abstract BlockPos func_180630_a(int x, int z, int range, List<Biome> biomes, Random random);

	public abstract void func_76938_b();

	public abstract boolean func_190944_c();

	public abstract Biome func_190943_d();
}
