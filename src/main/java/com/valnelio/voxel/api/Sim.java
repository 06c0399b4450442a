package com.valnelio.voxel.api;

/**
 * A simulation the voxel engine runs at a block position. The terrains only pass it along.
 */
public interface Sim
{
}
