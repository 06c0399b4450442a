package com.valnelio.worlds.viewer;

import java.awt.Color;

public class OreTerrainView implements TerrainView {
	
	/** Defines the key groups. */
	public static final double[]
			IRON = {1,12,7,13},
			COAL = {1,14,17,4},
			GOLD = {2,15,12,8},
			REDSTONE = {2,12,6,9},
			DIAMOND = {3,13},
			EMERALD = {3},
			QUARTZ = {3,7,5,6},
			CLAY = {0,17,6,4},
			ALUMINUM = {0,16,7,14},
			COPPER = {2,12,5,9},
			LEAD = {3,13,15,6},
			NICKEL = {0,4,5,17},
			SILVER = {1,8,12,15},
			TIN = {2,17,13,15},
			URANIUM = {1,6};
	
	private int
			density = 0, // density band, 0 (lowest) to 3 (highest)
			requirement = -1, // index of factor that is required
			modifier1 = -1, // index of the first modification factor
			modifier2 = -1; // index of the second modification factor
	/**
	 * This array is reused on every call, so one instance must not color points from several
	 * threads at once.
	 */
	private double[] factors = new double[18];

	/**
	 * Keys are read by position: density band, required factor index, then two modifier indices.
	 * Null or short arrays keep the defaults; EMERALD {3} sets only density 3.
	 */
	public OreTerrainView(double[] keys) {
		if (keys != null) {
			if (keys.length > 0) density = (int)keys[0];
			if (keys.length > 1) requirement = (int)keys[1];
			if (keys.length > 2) modifier1 = (int)keys[2];
			if (keys.length > 3) modifier2 = (int)keys[3];
		}
	}

	@Override
	public Color getColor(int x, int z, double[] georaw, int[] georender, int code) {
		// cache the significant levels and factors: 2-9 hold negative parts, 10-17 positive parts
		factors[2] = georaw[1] < 0 ? -georaw[1] : 0;
		factors[3] = georaw[2] < 0 ? -georaw[2] : 0;
		factors[4] = georaw[3] < 0 ? -georaw[3] : 0;
		factors[5] = georaw[4] < 0 ? -georaw[4] : 0;
		factors[6] = georaw[5] < 0 ? -georaw[5] : 0;
		factors[7] = georaw[6] < 0 ? -georaw[6] : 0;
		factors[8] = georaw[7] < 0 ? -georaw[7] : 0;
		factors[9] = georaw[8] < 0 ? -georaw[8] : 0;
		factors[10] = georaw[1] > 0 ? georaw[1] : 0;
		factors[11] = georaw[2] > 0 ? georaw[2] : 0;
		factors[12] = georaw[3] > 0 ? georaw[3] : 0;
		factors[13] = georaw[4] > 0 ? georaw[4] : 0;
		factors[14] = georaw[5] > 0 ? georaw[5] : 0;
		factors[15] = georaw[6] > 0 ? georaw[6] : 0;
		factors[16] = georaw[7] > 0 ? georaw[7] : 0;
		factors[17] = georaw[8] > 0 ? georaw[8] : 0;
		// if the surface level is too different, return cyan...
		if (georender[3] < georender[5] - 1 || georender[3] < georender[1] - 1) return Color.CYAN;
		Color color = Color.green;
		// if the density is appropriate ...
		if (georaw[2] < -.5 && density == 0 || georaw[2] >= -.5 && georaw[2] < 0 && density == 1 || georaw[2] >= 0 && georaw[2] < .5 && density == 2  || georaw[2] >= .5 && density == 3) {
			color = color.darker();
			// if the requirements are met
			if (requirement == -1 || factors[requirement] > 0) {
				// the red intensity is the scaled sum of the modifiers
				double lum = ((modifier1 != -1 ? factors[modifier1] : .4) + (modifier2 != -1 ? factors[modifier2] : .4)) / 1.6;
				// Two factors of 1.0 would give 1.25, and Color rejects channel values above 255.
				if (lum > 1) lum = 1;
				color = new Color((int)(lum * 255),0,127);
			}
		}
		return color;
	}
}
