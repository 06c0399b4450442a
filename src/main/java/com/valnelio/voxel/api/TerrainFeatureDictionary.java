/*
 * Builds a terrain feature from a name and parameter string, using blocks and randomness.
 */
package com.valnelio.voxel.api;

import java.util.Random;

public interface TerrainFeatureDictionary
{
	TerrainFeature getTerrainFeature(BlockDictionary blockdictionary, Random random, String name, String params);
}
