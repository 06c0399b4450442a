// Stand-in for Minecraft 1.12.2's Blocks: the vanilla blocks the mod and its hosts use.
package net.minecraft.init;

import net.minecraft.block.Block;

/**
 * Only these blocks exist here, each a plain named Block; the game's Blocks holds every vanilla
 * block, many as their own subclass such as BlockGrass.
 */
public class Blocks {
	public static final Block field_150350_a = new Block("air");
	public static final Block field_150348_b = new Block("stone");
	public static final Block field_150349_c = new Block("grass");
	public static final Block field_150346_d = new Block("dirt");
	public static final Block field_150357_h = new Block("bedrock");
	public static final Block field_150355_j = new Block("water");
	public static final Block field_150353_l = new Block("lava");
	public static final Block field_150354_m = new Block("sand");
	public static final Block field_150351_n = new Block("gravel");
	public static final Block field_150352_o = new Block("gold_ore");
	public static final Block field_150366_p = new Block("iron_ore");
	public static final Block field_150365_q = new Block("coal_ore");
	public static final Block field_150369_x = new Block("lapis_ore");
	public static final Block field_150322_A = new Block("sandstone");
	public static final Block field_150482_ag = new Block("diamond_ore");
	public static final Block field_150450_ax = new Block("redstone_ore");
	public static final Block field_150432_aD = new Block("ice");
	public static final Block field_150433_aE = new Block("snow");
	public static final Block field_150435_aG = new Block("clay");
	public static final Block field_150343_Z = new Block("obsidian");
	public static final Block field_150449_bY = new Block("quartz_ore");
	public static final Block field_150412_bA = new Block("emerald_ore");
	public static final Block field_150426_aN = new Block("glowstone");
	public static final Block field_180399_cE = new Block("slime");
}
