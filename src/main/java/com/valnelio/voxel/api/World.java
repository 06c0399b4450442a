/*
 * Holds a seed, time, block ids and Sims by coordinate; both setters report success.
 */
package com.valnelio.voxel.api;

public interface World
{
	long getSeed();

	float getTime();

	int getBlock(int x, int y, int z);

	boolean setBlock(int x, int y, int z, int id, boolean notify);

	Sim getSim(int x, int y, int z);

	boolean setSim(int x, int y, int z, Sim type);

	int size();
}
