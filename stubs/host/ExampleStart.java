// The host's part of the example, standing in for FML and Minecraft: start the mod, create an
// overworld of a Valnelio world type, generate and populate the chunks around its spawn, and print
// what came out.
// Arguments: [world type, valnelio_s] [seed, 0] [world name, world] [config folder, run/config]
package host;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BiFunction;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraft.world.WorldType;

public class ExampleStart {
	private static final String SYMBOLS = "#~.,:;*=+%@&$oO0xXsSwWmMnN";
	private static final int RADIUS = 48;

	public static void main(String[] args) throws Exception {
		String typeName = args.length > 0 ? args[0] : "valnelio_s";
		long seed = args.length > 1 ? Long.parseLong(args[1]) : 0;
		String worldName = args.length > 2 ? args[2] : "world";
		FmlHost.load("com.valnelio.worlds.ValnelioWorlds", new File(args.length > 3 ? args[3] : "run/config"));

		WorldType type = WorldType.func_77130_a(typeName);
		if (type == null) {
			throw new IllegalArgumentException("No world type " + typeName);
		}
		WorldServer world = new MinecraftServer(worldName, seed, type).func_71218_a(0);
		BlockPos spawn = world.func_175694_M();
		System.out.println("World type " + type.func_77127_a() + ", seed " + seed + ", spawn " + spawn);

		// the chunks under the 96x96 blocks around the spawn
		int minX = (spawn.func_177958_n() - RADIUS) >> 4;
		int maxX = (spawn.func_177958_n() + RADIUS - 1) >> 4;
		int minZ = (spawn.func_177952_p() - RADIUS) >> 4;
		int maxZ = (spawn.func_177952_p() + RADIUS - 1) >> 4;
		for (int x = minX; x <= maxX; x++) {
			for (int z = minZ; z <= maxZ; z++) {
				world.chunkGenerator.func_185931_b(x, z);
			}
		}
		Map<String, Integer> counts = new TreeMap<>();
		for (int x = minX * 16; x < maxX * 16 + 16; x++) {
			for (int z = minZ * 16; z < maxZ * 16 + 16; z++) {
				for (int y = 0; y < 256; y++) {
					counts.merge(world.func_180495_p(new BlockPos(x, y, z)).toString(), 1, Integer::sum);
				}
			}
		}

		printMap("Top blocks", spawn, (x, z) -> world.func_180495_p(world.func_175645_m(new BlockPos(x, 0, z)).func_177982_a(0, -1, 0)).toString());
		printMap("Biomes", spawn, (x, z) -> world.func_180494_b(new BlockPos(x, 0, z)).func_185359_l());
		counts.remove("air");
		System.out.println("Blocks in those chunks: " + counts);
	}

	/**
	 * The 96x96 blocks around the spawn, a character for 2 by 4 blocks, and its legend.
	 */
	private static void printMap(String title, BlockPos center, BiFunction<Integer, Integer, String> nameAt) {
		Map<String, Character> legend = new TreeMap<>();
		System.out.println(title + ":");
		for (int z = center.func_177952_p() - RADIUS; z < center.func_177952_p() + RADIUS; z += 4) {
			StringBuilder row = new StringBuilder();
			for (int x = center.func_177958_n() - RADIUS; x < center.func_177958_n() + RADIUS; x += 2) {
				row.append(legend.computeIfAbsent(nameAt.apply(x, z), name -> SYMBOLS.charAt(legend.size() % SYMBOLS.length())));
			}
			System.out.println(row);
		}
		System.out.println(legend);
	}
}
