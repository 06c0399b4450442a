// Stand-in for Minecraft 1.12.2's WorldType with Forge's members: a named type registered in
// WORLD_TYPES when made. The vanilla generators are not part of the stand-in.
package net.minecraft.world;

import net.minecraft.world.biome.BiomeProvider;
import net.minecraft.world.gen.IChunkGenerator;

public class WorldType {
	public static final WorldType[] field_77139_a = new WorldType[16];

	private final String name;

	public WorldType(String name) {
		this.name = name;
		int id = 0;
		while (field_77139_a[id] != null) {
			id++;
		}
		field_77139_a[id] = this;
	}

	public String func_77127_a() {
		return name;
	}

	public static WorldType func_77130_a(String name) {
		for (WorldType type : field_77139_a) {
			if (type != null && type.name.equalsIgnoreCase(name)) {
				return type;
			}
		}
		return null;
	}

	public BiomeProvider getBiomeProvider(World world) {
		throw new UnsupportedOperationException("The stand-in has no vanilla biome provider");
	}

	public IChunkGenerator getChunkGenerator(World world, String generatorOptions) {
		throw new UnsupportedOperationException("The stand-in has no vanilla chunk generator");
	}
}
