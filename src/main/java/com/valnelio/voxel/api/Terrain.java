/*
 * Sets up sized terrain, then generates and populates chunks; getSpawn writes into a
 * caller-supplied array.
 */
package com.valnelio.voxel.api;

public interface Terrain
{
	void initialize(World world, String data, int width, int height, int depth, BlockDictionary bd, TerrainFeatureDictionary tfd);

	void generateChunk(World world, int x, int y, int z);

	void populateChunk(World world, int x, int y, int z);

	void getSpawn(int[] spawn);
}
