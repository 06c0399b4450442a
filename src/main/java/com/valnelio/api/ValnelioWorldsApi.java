/*
 * Declares two registration calls that link a name to either a default block state or a world
 * generator.
 */
package com.valnelio.api;

import net.minecraft.block.state.IBlockState;
import net.minecraft.world.gen.feature.WorldGenerator;

public interface ValnelioWorldsApi
{
	void registerBlock(String name, IBlockState defaultState);
	
	void registerGenerator(String name, WorldGenerator generator);
}
