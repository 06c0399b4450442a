/*
 * Maps string keys to world generators; getFeature is a plain get, so an unknown key yields null.
 */
package com.valnelio.worlds.dict;

import java.util.HashMap;

import net.minecraft.world.gen.feature.WorldGenerator;

public class FeatureDictionary extends HashMap<String,WorldGenerator> {
	private static final long serialVersionUID = -6183967948353874133L;

	public WorldGenerator getFeature(String search) {
		return get(search);
	}
}
