// Stand-in for Minecraft 1.12.2's Biomes: the vanilla biomes the mod and its hosts use, by vanilla id.
package net.minecraft.init;

import net.minecraft.world.biome.Biome;

/**
 * Only these biomes exist here; the game's Biomes holds every vanilla biome, River (7) among them.
 */
public class Biomes {
	public static final Biome field_76771_b = new Biome(0, "Ocean");
	public static final Biome field_76772_c = new Biome(1, "Plains");
	public static final Biome field_76769_d = new Biome(2, "Desert");
	public static final Biome field_76770_e = new Biome(3, "Extreme Hills");
	public static final Biome field_76767_f = new Biome(4, "Forest");
	public static final Biome field_76768_g = new Biome(5, "Taiga");
	public static final Biome field_76778_j = new Biome(8, "Hell");
	public static final Biome field_76776_l = new Biome(10, "FrozenOcean");
	public static final Biome field_76774_n = new Biome(12, "Ice Plains");
	public static final Biome field_76775_o = new Biome(13, "Ice Mountains");
	public static final Biome field_76785_t = new Biome(18, "ForestHills");
	public static final Biome field_76784_u = new Biome(19, "TaigaHills");
	public static final Biome field_76782_w = new Biome(21, "Jungle");
	public static final Biome field_76792_x = new Biome(22, "JungleHills");
	public static final Biome field_150574_L = new Biome(23, "JungleEdge");
	public static final Biome field_150575_M = new Biome(24, "Deep Ocean");
	public static final Biome field_150585_R = new Biome(29, "Roofed Forest");
	public static final Biome field_150584_S = new Biome(30, "Cold Taiga");
	public static final Biome field_150578_U = new Biome(32, "Mega Taiga");
	public static final Biome field_150588_X = new Biome(35, "Savanna");
	public static final Biome field_185440_P = new Biome(127, "The Void");
	public static final Biome field_180279_ad = field_76771_b;
}
