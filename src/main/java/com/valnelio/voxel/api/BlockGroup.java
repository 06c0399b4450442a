/*
 * Pairs a block with a quantity, a mask that defaults to 0xffff and a size limit. mask() returns
 * this so it can be chained after the constructor.
 */
package com.valnelio.voxel.api;

public class BlockGroup
{
	public Block block;
	public int mask;
	public int value;
	public int max;

	/**
	 * Indexed by the density field: lightest gives 32, light 16, heavy 8 and heaviest 1. For
	 * example, DENSITY_HEAVY 0x2000 >> 12 = 2 selects 8.
	 */
	public static final int[] MAX_GROUP = new int[] { 32, 16, 8, 1 };

	public BlockGroup(Block block, int quantity)
	{
		this.block = block;
		this.mask = 0xffff;
		this.value = quantity;
		// group size limit depends on the block's density class
		max = MAX_GROUP[block.getDensity() >> 12];
	}

	public BlockGroup mask(int mask)
	{
		this.mask = mask;
		return this;
	}

	@Override
	public String toString()
	{
		return block.toString() + ":" + value + "/" + max;
	}
}
