// Stand-in for Minecraft 1.12.2's WorldInfo: a save's name, seed and world type. Map features are on,
// as for a new save.
package net.minecraft.world.storage;

import net.minecraft.world.WorldType;

public class WorldInfo {
	private final String name;
	private final long seed;
	private final WorldType terrainType;

	public WorldInfo(String name, long seed, WorldType terrainType) {
		this.name = name;
		this.seed = seed;
		this.terrainType = terrainType;
	}

	public String func_76065_j() {
		return name;
	}

	public long func_76063_b() {
		return seed;
	}

	public WorldType func_76067_t() {
		return terrainType;
	}

	public boolean func_76089_r() {
		return true;
	}
}
