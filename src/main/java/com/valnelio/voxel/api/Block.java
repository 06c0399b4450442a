/*
 * Describes a block type through an id, a radiance, a texture name and a render mode. It also has
 * eight properties, each held as a 2-bit value at a fixed bit position given by the constants
 * below. Because it extends BlockListener, every block also answers interact calls, and
 * addBlockListener accepts further listeners.
 */
package com.valnelio.voxel.api;

public interface Block extends BlockListener
{
	// Block properties are packed into 2-bit fields; each *_MASK selects its field.
	public static final int SOLIDITY_GAS = 0x0000;
	/**
	 * Solidity takes bits 14–15, and each following field steps down two bits, ending with
	 * roughness in bits 0–1. All eight fields therefore fit in 16 bits, up to 0xffff.
	 */
	public static final int SOLIDITY_LIQUID = 0x4000;
	public static final int SOLIDITY_SEMISOLID = 0x8000;
	public static final int SOLIDITY_SOLID = 0xc000;
	public static final int SOLIDITY_MASK = 0xc000;

	/**
	 * Example: SOLIDITY_SOLID | DENSITY_HEAVY | ROUGHNESS_ROUGH = 0xc000 | 0x2000 | 0x0002 =
	 * 0xe002, and (0xe002 & DENSITY_MASK) >> 12 = 2.
	 */
	public static final int DENSITY_LIGHTEST = 0x0000;
	public static final int DENSITY_LIGHT = 0x1000;
	public static final int DENSITY_HEAVY = 0x2000;
	public static final int DENSITY_HEAVIEST = 0x3000;
	public static final int DENSITY_MASK = 0x3000;

	public static final int RESISTANCE_WEAKEST = 0x0000;
	public static final int RESISTANCE_WEAK = 0x0400;
	public static final int RESISTANCE_STRONG = 0x0800;
	public static final int RESISTANCE_STRONGEST = 0x0c00;
	public static final int RESISTANCE_MASK = 0x0c00;

	public static final int TRANSLUCENCY_FULL = 0x0000;
	public static final int TRANSLUCENCY_MOST = 0x0100;
	public static final int TRANSLUCENCY_SOME = 0x0200;
	public static final int TRANSLUCENCY_NONE = 0x0300;
	public static final int TRANSLUCENCY_MASK = 0x0300;

	public static final int HEALTH_LOWEST = 0x0000;
	public static final int HEALTH_LOW = 0x0040;
	public static final int HEALTH_HIGH = 0x0080;
	public static final int HEALTH_HIGHEST = 0x00c0;
	public static final int HEALTH_MASK = 0x00c0;

	public static final int ENERGY_LOWEST = 0x0000;
	public static final int ENERGY_LOW = 0x0010;
	public static final int ENERGY_HIGH = 0x0020;
	public static final int ENERGY_HIGHEST = 0x0030;
	public static final int ENERGY_MASK = 0x0030;

	public static final int COLOR_BLUE = 0x0000;
	public static final int COLOR_GREEN = 0x0004;
	public static final int COLOR_RED = 0x0008;
	public static final int COLOR_WHITE = 0x000c;
	public static final int COLOR_MASK = 0x000c;

	public static final int ROUGHNESS_SMOOTHEST = 0x0000;
	public static final int ROUGHNESS_SMOOTH = 0x0001;
	public static final int ROUGHNESS_ROUGH = 0x0002;
	public static final int ROUGHNESS_ROUGHEST = 0x0003;
	public static final int ROUGHNESS_MASK = 0x0003;

	/**
	 * Modes are sequential values from 0 to 10, not bit fields, so OR-ing them gives another mode.
	 * For example, MODE_SUNK | MODE_LAYER_SIDE = 1 | 2 = 3 = MODE_LAYER_NOSIDE.
	 */
	public static final int MODE_BLOCK = 0;
	public static final int MODE_SUNK = 1;
	public static final int MODE_LAYER_SIDE = 2;
	public static final int MODE_LAYER_NOSIDE = 3;
	public static final int MODE_LAYER_NORTH = 4;
	public static final int MODE_LAYER_SOUTH = 5;
	public static final int MODE_LAYER_EAST = 6;
	public static final int MODE_LAYER_WEST = 7;
	public static final int MODE_CROSS = 8;
	public static final int MODE_EDGE = 9;
	public static final int MODE_POLE = 10;

	int getId();

	int getRadiance();

	int getSolidity();

	/**
	 * BlockGroup shifts this right by 12 to index a four-entry table, so it must return one of the
	 * DENSITY_* values from 0x0000 to 0x3000. Any other value indexes outside that table.
	 */
	int getDensity();

	int getResistance();

	int getTranslucency();

	int getEnergy();

	int getHealth();

	String getTexture();

	int getMode();

	void addBlockListener(BlockListener blockListener);
}
