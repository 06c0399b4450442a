/*
 * Builds the name-to-block dictionary that each chunk generator uses and holds the config flags
 * and shared registries it reads. createBlockDictionary first lays down fixed rock, soil, fluid
 * and bedrock blocks. It then adds the vanilla ore kinds the flags leave on, plus modded ores
 * found in Forge's OreDictionary. Last, it copies registeredBlocks over everything. ORE_KEYS pairs
 * ore names with the OreTerrainView key groups that the chunk generator tests when it populates.
 * That generator skips any name whose block is absent from its dictionary.
 */
package com.valnelio.worlds.dict;

import com.valnelio.worlds.viewer.OreTerrainView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

/**
 * The blocks and generators that generation reads. ConfigHandler sets the flags; they are read
 * when a chunk generator is made, so a changed setting counts for the worlds made after it.
 */
public class DictionaryFactory {

	/**
	 * Leaves out every vanilla ore kind, including quartz, clay, slime and glowstone, whatever
	 * their own flags are; modded ores are governed only by disableExtraOres.
	 */
	public static boolean disableOres;
	/**
	 * The chunk generator reads this during each populate, not at construction, so a change
	 * applies to the next chunk populated.
	 */
	public static boolean vanillaOres;
	public static boolean disableExtraOres;
	public static boolean disableSlimeOre;
	public static boolean disableGlowstoneOre;
	public static boolean disableQuartzOre;
	public static boolean disableClayOre;
	/**
	 * GenLayerValnelio reads this on every biome lookup; when set, hot volcanic ground falls
	 * through to the lift and climate tests instead of getting the hell biome.
	 */
	public static boolean replaceHellBiome;

	/**
	 * What other mods register through ValnelioWorldsApi. Registered blocks win over the defaults.
	 */
	public static final BlockDictionary registeredBlocks = new BlockDictionary();
	/**
	 * Iterated on every populate; each generator runs once per chunk.
	 */
	public static final FeatureDictionary registeredFeatures = new FeatureDictionary();

	/**
	 * The ore kinds by block name, each with the OreTerrainView key group that places it.
	 */
	public static final Map<String, double[]> ORE_KEYS = new LinkedHashMap<>();
	/**
	 * Lower-case names, turned into OreDictionary keys such as "oreCopper" and dictionary names
	 * such as "copper_ore".
	 */
	private static final String[] MODDED_ORES = { "aluminum", "copper", "lead", "nickel", "silver", "tin", "uranium" };

	static {
		// The insertion order of this LinkedHashMap fixes the order of placement and of random
		// draws during populate. placeOres only replaces rock, so where clusters of two kinds
		// overlap, the kind earlier in this list keeps the block.
		ORE_KEYS.put("coal_ore", OreTerrainView.COAL);
		ORE_KEYS.put("iron_ore", OreTerrainView.IRON);
		ORE_KEYS.put("gold_ore", OreTerrainView.GOLD);
		ORE_KEYS.put("redstone_ore", OreTerrainView.REDSTONE);
		ORE_KEYS.put("diamond_ore", OreTerrainView.DIAMOND);
		ORE_KEYS.put("emerald_ore", OreTerrainView.EMERALD);
		ORE_KEYS.put("quartz_ore", OreTerrainView.QUARTZ);
		ORE_KEYS.put("clay", OreTerrainView.CLAY);
		// Slime shares clay's key group and is placed right after it, so it fills the rock that
		// clay clusters left.
		ORE_KEYS.put("slime", OreTerrainView.CLAY);
		ORE_KEYS.put("glowstone", OreTerrainView.DIAMOND);
		ORE_KEYS.put("aluminum_ore", OreTerrainView.ALUMINUM);
		ORE_KEYS.put("copper_ore", OreTerrainView.COPPER);
		ORE_KEYS.put("lead_ore", OreTerrainView.LEAD);
		ORE_KEYS.put("nickel_ore", OreTerrainView.NICKEL);
		ORE_KEYS.put("silver_ore", OreTerrainView.SILVER);
		ORE_KEYS.put("tin_ore", OreTerrainView.TIN);
		ORE_KEYS.put("uranium_ore", OreTerrainView.URANIUM);
	}

	/**
	 * The blocks a generator places, under VoxelTerrain's names, with the ore kinds the settings
	 * switch on. Modded ores are the first "ore<Name>" entry of Forge's OreDictionary.
	 */
	public static BlockDictionary createBlockDictionary() {
		BlockDictionary dict = new BlockDictionary();
		dict.put("stone", Blocks.field_150348_b.func_176223_P());
		// Metadata 1 and 3 of stone give granite and diorite, the rock of density bands 2 and 3 in
		// the chunk generator's ROCK table.
		dict.put("stone_granite", Blocks.field_150348_b.func_176203_a(1));
		dict.put("stone_diorite", Blocks.field_150348_b.func_176203_a(3));
		dict.put("sandstone", Blocks.field_150322_A.func_176223_P());
		dict.put("dirt", Blocks.field_150346_d.func_176223_P());
		dict.put("grass", Blocks.field_150349_c.func_176223_P());
		dict.put("sand", Blocks.field_150354_m.func_176223_P());
		dict.put("gravel", Blocks.field_150351_n.func_176223_P());
		dict.put("water", Blocks.field_150355_j.func_176223_P());
		dict.put("lava", Blocks.field_150353_l.func_176223_P());
		dict.put("ice", Blocks.field_150432_aD.func_176223_P());
		dict.put("snow", Blocks.field_150433_aE.func_176223_P());
		dict.put("obsidian", Blocks.field_150343_Z.func_176223_P());
		// The chunk generator puts this block at y 0 of every column.
		dict.put("bedrock", Blocks.field_150357_h.func_176223_P());
		if (!disableOres) {
			dict.put("coal_ore", Blocks.field_150365_q.func_176223_P());
			dict.put("iron_ore", Blocks.field_150366_p.func_176223_P());
			dict.put("gold_ore", Blocks.field_150352_o.func_176223_P());
			dict.put("redstone_ore", Blocks.field_150450_ax.func_176223_P());
			dict.put("diamond_ore", Blocks.field_150482_ag.func_176223_P());
			dict.put("emerald_ore", Blocks.field_150412_bA.func_176223_P());
			// These nested flags only matter while disableOres is false.
			if (!disableQuartzOre) {
				dict.put("quartz_ore", Blocks.field_150449_bY.func_176223_P());
			}
			if (!disableClayOre) {
				dict.put("clay", Blocks.field_150435_aG.func_176223_P());
			}
			if (!disableSlimeOre) {
				dict.put("slime", Blocks.field_180399_cE.func_176223_P());
			}
			if (!disableGlowstoneOre) {
				dict.put("glowstone", Blocks.field_150426_aN.func_176223_P());
			}
		}
		// Independent of disableOres, so modded ores can appear without vanilla ones.
		if (!disableExtraOres) {
			for (String ore : MODDED_ORES) {
				// For example, "copper" becomes "oreCopper"; an empty list means no mod registered
				// that ore, and the kind is left out.
				List<ItemStack> stacks = OreDictionary.getOres("ore" + Character.toUpperCase(ore.charAt(0)) + ore.substring(1));
				if (!stacks.isEmpty()) {
					ItemStack stack = stacks.get(0);
					// Only the first registered stack counts; its item damage is used as the block
					// metadata.
					dict.put(ore + "_ore", Block.func_149634_a(stack.func_77973_b()).func_176203_a(stack.func_77960_j()));
				}
			}
		}
		// Copied last so registered names override everything above, including names the flags
		// left out; for example, a registered "coal_ore" is present even with disableOres set.
		dict.putAll(registeredBlocks);
		return dict;
	}
}
