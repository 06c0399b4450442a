/*
 * Places one feature at a position; the retry flag is passed in by the caller.
 */
package com.valnelio.voxel.api;

import java.util.Random;

public interface TerrainFeature
{
	boolean generate(World world, Random random, int x, int y, int z, boolean retry);
}
