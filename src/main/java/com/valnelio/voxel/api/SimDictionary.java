/*
 * Maps a name to a Sim class, not an instance, for later instantiation.
 */
package com.valnelio.voxel.api;

public interface SimDictionary
{
	Class<? extends Sim> getSim(String name);
}
