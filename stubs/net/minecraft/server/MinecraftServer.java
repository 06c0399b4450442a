// Stand-in for Minecraft 1.12.2's MinecraftServer: it keeps one world a dimension, made on first use
// from the shared save's name, seed and world type. Creating the overworld sets its spawn, as a new
// save does: from a biome search around 0,0, then on to grass.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.init.Blocks;
import net.minecraft.server.management.PlayerList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraft.world.WorldType;
import net.minecraft.world.biome.BiomeProvider;
import net.minecraft.world.storage.WorldInfo;

public class MinecraftServer {
	private final String worldName;
	private final long seed;
	private final WorldType worldType;
	private final Map<Integer, WorldServer> worlds = new HashMap<>();
	private final PlayerList playerList = new PlayerList(this);

	public MinecraftServer(String worldName, long seed, WorldType worldType) {
		this.worldName = worldName;
		this.seed = seed;
		this.worldType = worldType;
	}

	public PlayerList func_184103_al() {
		return playerList;
	}

	public WorldServer func_71218_a(int dimension) {
		WorldServer world = worlds.get(dimension);
		if (world == null) {
			world = new WorldServer(this, new WorldInfo(worldName, seed, worldType), dimension);
			worlds.put(dimension, world);
			if (dimension == 0) {
				BiomeProvider biomes = world.func_72959_q();
				Random random = new Random(seed);
				BlockPos found = biomes.func_180630_a(0, 0, 256, biomes.func_76932_a(), random);
				BlockPos spawn = world.func_175645_m(found != null ? found : new BlockPos(0, 0, 0));
				// then wander, up to 1000 steps, until it stands on grass
				for (int i = 0; i < 1000 && world.func_180495_p(spawn.func_177982_a(0, -1, 0)).func_177230_c() != Blocks.field_150349_c; i++) {
					spawn = world.func_175645_m(spawn.func_177982_a(random.nextInt(64) - random.nextInt(64), 0, random.nextInt(64) - random.nextInt(64)));
				}
				world.func_175652_B(spawn);
			}
		}
		return world;
	}
}
