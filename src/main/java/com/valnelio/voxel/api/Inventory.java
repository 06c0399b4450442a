package com.valnelio.voxel.api;

public interface Inventory
{
	boolean addGroup(BlockGroup block);

	boolean removeGroup(BlockGroup block);

	BlockGroup getGroup(int index);

	int getActiveGroup();

	int size();
}
