/*
 * Maps string keys to block states; getBlock is a plain get, so an unknown key gives null.
 */
package com.valnelio.worlds.dict;

import java.util.HashMap;

import net.minecraft.block.state.IBlockState;

public class BlockDictionary extends HashMap<String,IBlockState> {
	private static final long serialVersionUID = -3518566059621593780L;

	public IBlockState getBlock(String search) {
		return get(search);
	}
}
