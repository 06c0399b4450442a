/*
 * Called when a block is interacted with; it receives world coordinates, inventory and randomness.
 */
package com.valnelio.voxel.api;

import java.util.Random;

public interface BlockListener
{
	boolean interact(int blockId, BlockDictionary blockDictionary, World world, Random random, Inventory inventory, int x, int y, int z);
}
