// Stand-in for the voxel engine's world: the seed and the block ids by position, kept in 16x16x16
// chunks. The engine's clock and simulations do not run here.
package voxelhost;

import com.valnelio.voxel.api.Sim;
import com.valnelio.voxel.api.World;

import java.util.HashMap;
import java.util.Map;

public class VoxelWorld implements World {
	private final long seed;
	final Map<Long, int[]> chunks = new HashMap<>();
	private final Map<Long, Sim> sims = new HashMap<>();
	private int solidBlocks;

	public VoxelWorld(long seed) {
		this.seed = seed;
	}

	static long key(int x, int y, int z) {
		return ((long) x & 0x1fffff) << 42 | ((long) y & 0x1fffff) << 21 | (z & 0x1fffff);
	}

	@Override
	public long getSeed() {
		return seed;
	}

	@Override
	public float getTime() {
		return 0;
	}

	@Override
	public int getBlock(int x, int y, int z) {
		int[] chunk = chunks.get(key(x >> 4, y >> 4, z >> 4));
		return chunk == null ? 0 : chunk[(x & 15) << 8 | (y & 15) << 4 | (z & 15)];
	}

	@Override
	public boolean setBlock(int x, int y, int z, int id, boolean notify) {
		int[] chunk = chunks.computeIfAbsent(key(x >> 4, y >> 4, z >> 4), k -> new int[4096]);
		int index = (x & 15) << 8 | (y & 15) << 4 | (z & 15);
		solidBlocks += (id != 0 ? 1 : 0) - (chunk[index] != 0 ? 1 : 0);
		chunk[index] = id;
		return true;
	}

	@Override
	public Sim getSim(int x, int y, int z) {
		return sims.get(key(x, y, z));
	}

	@Override
	public boolean setSim(int x, int y, int z, Sim type) {
		sims.put(key(x, y, z), type);
		return true;
	}

	/**
	 * The number of blocks that are not air.
	 */
	@Override
	public int size() {
		return solidBlocks;
	}
}
