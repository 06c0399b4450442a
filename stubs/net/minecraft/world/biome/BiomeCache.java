// Stand-in for Minecraft 1.12.2's BiomeCache: it keeps nothing and asks the provider each time, so
// cleaning up has nothing to drop.
package net.minecraft.world.biome;

public class BiomeCache {
	private final BiomeProvider provider;

	public BiomeCache(BiomeProvider provider) {
		this.provider = provider;
	}

	public Biome[] func_76839_e(int x, int z) {
		return provider.func_76931_a(null, x & ~15, z & ~15, 16, 16, false);
	}

	public Biome func_180284_a(int x, int z, Biome fallback) {
		Biome biome = func_76839_e(x, z)[(x & 15) | (z & 15) << 4];
		return biome != null ? biome : fallback;
	}

	public void func_76838_a() {
	}
}
