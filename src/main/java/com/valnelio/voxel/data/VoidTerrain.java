package com.valnelio.voxel.data;

import com.valnelio.voxel.api.BlockDictionary;
import com.valnelio.voxel.api.Terrain;
import com.valnelio.voxel.api.TerrainFeatureDictionary;
import com.valnelio.voxel.api.World;

/**
 * Every callback is empty, so nothing is generated and getSpawn leaves the given position
 * unchanged.
 */
public class VoidTerrain implements Terrain {
	
	//
	// Construction
	//
	
	public VoidTerrain() { }
		
	@Override
	public void initialize(World world, String Options, int chunkSizeX, int chunkSizeY, int chunkSizeZ, BlockDictionary blockDict, TerrainFeatureDictionary featureDict) {
	
		// Nothing to do

	}
	
	@Override
	public void generateChunk(World world, int blockX, int blockY, int blockZ) {
		
		// Nothing to do. Let the nothingness remain untouched!
	
	}

	@Override
	public void populateChunk(World world, int blockX, int blockY, int blockZ) {
		
		// Nothing to do. Let the nothingness remain un-populated!
		
	}
	
	@Override
	public void getSpawn(int[] position) {
	
		// Nothing to do. Spawn in the nothingness!
	
	}
}
