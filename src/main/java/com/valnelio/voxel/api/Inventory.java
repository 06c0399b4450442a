/*
 * Holds block groups by index, reports the active one, and signals add or remove success.
 */
package com.valnelio.voxel.api;

public interface Inventory
{
	boolean addGroup(BlockGroup group);

	boolean removeGroup(BlockGroup group);

	BlockGroup getGroup(int index);

	int getActiveGroup();

	int size();
}
