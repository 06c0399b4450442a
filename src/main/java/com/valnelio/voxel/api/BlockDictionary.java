/*
 * Looks blocks up by numeric id, by name or by name prefix, or lists them all.
 */
package com.valnelio.voxel.api;

import java.util.List;

public interface BlockDictionary
{
	void initialize(BlockDictionary defBlock, String blocksListFile);

	Block getBlock(int id);

	Block getBlock(String name);

	List<Block> getBlocksStartsWith(String text);

	List<Block> getBlocks();
}
