// Stand-in for the voxel engine's feature dictionary: each feature places one block on an empty spot,
// the block its params name (an id or a block name), else the block of the feature's own name, else
// "plant".
package voxelhost;

import com.valnelio.voxel.api.Block;
import com.valnelio.voxel.api.BlockDictionary;
import com.valnelio.voxel.api.TerrainFeature;
import com.valnelio.voxel.api.TerrainFeatureDictionary;

import java.util.Random;

public class VoxelFeatureDictionary implements TerrainFeatureDictionary {
	@Override
	public TerrainFeature getTerrainFeature(BlockDictionary blockDictionary, Random random, String name, String params) {
		Block block = null;
		if (params != null) {
			block = params.matches("\\d+") ? blockDictionary.getBlock(Integer.parseInt(params)) : blockDictionary.getBlock(params);
		}
		if (block == null) {
			block = blockDictionary.getBlock(name);
		}
		if (block == null) {
			block = blockDictionary.getBlock("plant");
		}
		int id = block.getId();
		return (world, rand, x, y, z, retry) -> world.getBlock(x, y, z) == 0 && world.setBlock(x, y, z, id, true);
	}
}
