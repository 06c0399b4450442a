// The voxel engine's part of the example, standing in for it: initialize the named terrain with a seed
// and options, generate and populate 2x2 columns of 16-block chunks from y -512 to 511, ask for the
// spawn, and print it with how many blocks of each kind came out.
// Arguments: [terrain, VoxelTerrain] [seed, 0] [options..., none; "\n" starts a new line]
package voxelhost;

import com.valnelio.voxel.api.Terrain;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

public class VoxelExample {
	public static final String BLOCKS_LIST = "stubs/voxelhost/blocks.txt";

	public static void main(String[] args) throws ReflectiveOperationException {
		String name = args.length > 0 ? args[0] : "VoxelTerrain";
		long seed = args.length > 1 ? Long.parseLong(args[1]) : 0;
		String options = args.length > 2 ? String.join(" ", Arrays.copyOfRange(args, 2, args.length)).replace("\\n", "\n") : null;

		VoxelWorld world = new VoxelWorld(seed);
		VoxelBlockDictionary blocks = new VoxelBlockDictionary();
		blocks.initialize(null, BLOCKS_LIST);
		Terrain terrain = (Terrain) Class.forName("com.valnelio.voxel.data." + name).newInstance();
		terrain.initialize(world, options, 16, 16, 16, blocks, new VoxelFeatureDictionary());
		for (int pass = 0; pass < 2; pass++) {
			for (int x = 0; x < 32; x += 16) {
				for (int z = 0; z < 32; z += 16) {
					for (int y = -512; y < 512; y += 16) {
						if (pass == 0) {
							terrain.generateChunk(world, x, y, z);
						} else {
							terrain.populateChunk(world, x, y, z);
						}
					}
				}
			}
		}
		int[] spawn = new int[3];
		terrain.getSpawn(spawn);

		Map<String, Integer> counts = new TreeMap<>();
		for (int[] chunk : world.chunks.values()) {
			for (int id : chunk) {
				if (id != 0) {
					counts.merge(blocks.getBlock(id).toString(), 1, Integer::sum);
				}
			}
		}
		System.out.println(name + ", seed " + seed + ", spawn " + Arrays.toString(spawn));
		System.out.println(world.size() + " blocks: " + counts);
	}
}
