/*
 * Checks OreTerrainView's colours for each public key group of that class. A group is a double
 * array: its first entry picks a band value for georaw[2], and its other entries name factor parts
 * to push to 0.8. set turns a part number into a georaw index and a sign.
 */
package com.valnelio.worlds.viewer;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.lang.reflect.Field;

import org.junit.Test;

public class OreTerrainViewTest {

	/**
	 * Factor parts 2-9 are the negative parts of georaw 1-8, 10-17 the positive ones.
	 */
	private static void set(double[] georaw, int part, double value) {
		// Parts 0 and 1 change nothing. For example, part 5 sets georaw[4] to -0.8, and part 13
		// sets georaw[4] to +0.8.
		if (part >= 2) {
			georaw[part < 10 ? part - 1 : part - 9] = part < 10 ? -value : value;
		}
	}

	@Test
	public void eachKeyGroupColoursItsPoints() throws Exception {
		TerrainView view;
		int groups = 0;
		for (Field field : OreTerrainView.class.getFields()) {
			double[] keys = (double[]) field.get(null);
			view = new OreTerrainView(keys);
			double[] georaw = new double[9];
			georaw[2] = new double[] { -0.75, -0.25, 0.25, 0.75 }[(int) keys[0]];
			for (int i = 1; i < keys.length; i++) {
				set(georaw, (int) keys[i], 0.8);
			}
			// Each key past the first adds 0.8 instead of 0.4. Two extra keys give (0.8 + 0.8) /
			// 1.6 = 1, which is red 255; one extra key gives 0.75.
			double lum = ((keys.length > 2 ? 0.8 : 0.4) + (keys.length > 3 ? 0.8 : 0.4)) / 1.6;
			assertEquals(field.getName(), new Color((int) (lum * 255), 0, 127), view.getColor(0, 0, georaw, new int[6], 0));

			// A 5 in the sixth int entry gives cyan whatever the factors are.
			assertEquals(Color.CYAN, view.getColor(0, 0, georaw, new int[] { 0, 0, 0, 0, 0, 5 }, 0));
			if (keys.length > 1) {
				set(georaw, (int) keys[1], 0);
				assertEquals(field.getName(), Color.green.darker(), view.getColor(0, 0, georaw, new int[6], 0));
			}
			// Moving georaw[2] into a band other than the group's own gives plain green.
			georaw[2] = keys[0] == 3 ? -0.75 : 0.75;
			assertEquals(Color.green, view.getColor(0, 0, georaw, new int[6], 0));
			groups++;
		}
		assertEquals(15, groups);
	}
}
