package com.valnelio.worlds.viewer;

import java.awt.Color;

/**
 * Colours one point of a map from its geo factors (georaw, in getGeoFactors order) and its
 * rendered levels (georender).
 */
public interface TerrainView {
	Color getColor(int x, int z, double[] georaw, int[] georender, int code);
}
