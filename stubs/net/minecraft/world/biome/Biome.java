// Stand-in for Minecraft 1.12.2's Biome: an id and a name in the biome registry. The stand-in spawns
// no creatures, so the spawn lists stay empty.
package net.minecraft.world.biome;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.EnumCreatureType;

public class Biome {
	private static final Biome[] REGISTRY = new Biome[256];

	private final int id;
	private final String name;
	private final Map<EnumCreatureType, List<SpawnListEntry>> spawnLists = new EnumMap<>(EnumCreatureType.class);

	public Biome(int id, String name) {
		this.id = id;
		this.name = name;
		REGISTRY[id] = this;
	}

	public static int func_185362_a(Biome biome) {
		return biome.id;
	}

	public static Biome func_150568_d(int id) {
		return id >= 0 && id < REGISTRY.length ? REGISTRY[id] : null;
	}

	public static Biome func_180276_a(int id, Biome fallback) {
		Biome biome = func_150568_d(id);
		return biome != null ? biome : fallback;
	}

	public String func_185359_l() {
		return name;
	}

	public List<SpawnListEntry> func_76747_a(EnumCreatureType type) {
		return spawnLists.computeIfAbsent(type, t -> new ArrayList<>());
	}

	public static class SpawnListEntry {
	}
}
