/*
 * Defines three world types whose name alone picks a map scale and a weighted flag.
 * getBiomeProvider builds a BiomeProviderValnelio from those settings. getChunkGenerator builds a
 * ChunkGeneratorValnelio only when the world's func_72959_q result is that provider class, and
 * hands it the same weighted, scale and options values so the two match. Otherwise it falls back
 * to the stock WorldType generator.
 */
package com.valnelio.worlds.world;

import com.valnelio.worlds.world.biome.BiomeProviderValnelio;
import com.valnelio.worlds.world.gen.ChunkGeneratorValnelio;

import net.minecraft.world.World;
import net.minecraft.world.WorldType;
import net.minecraft.world.biome.BiomeProvider;
import net.minecraft.world.gen.IChunkGenerator;

public class WorldTypeValnelio extends WorldType {

	/**
	 * Valnelio world types.
	 */
	public static final WorldType VALNELIO_SMALL = new WorldTypeValnelio("valnelio_s");
	/**
	 * Name valnelio_w gives scale 2 and weighted, so the chunk generator receives false then true
	 * for its two flags.
	 */
	public static final WorldType VALNELIO_WEIGHTED = new WorldTypeValnelio("valnelio_w");
	/**
	 * Name valnelio_sw is the only one of these three that has both scale 1 and weighting.
	 */
	public static final WorldType VALNELIO_SMALL_WEIGHTED = new WorldTypeValnelio("valnelio_sw");

	private static final String
	OPTIONS_DEFAULT = "{\"elevation\":0.0,\"density\":0.0,\"uplift\":0.0,\"volcanism\":0.0,\"era\":0.0,\"erosion\":0.0,\"temperature\":0.0,\"precipitation\":0.0}",
	OPTIONS_INTENSE = "{\"elevation\":0.5,\"density\":0.5,\"uplift\":0.5,\"volcanism\":0.5,\"era\":0.5,\"erosion\":0.5,\"temperature\":0.5,\"precipitation\":0.5}",
	OPTIONS_SUBDUED = "{\"elevation\":-0.5,\"density\":-0.5,\"uplift\":-0.5,\"volcanism\":-0.5,\"era\":-0.5,\"erosion\":-0.5,\"temperature\":-0.5,\"precipitation\":-0.5}",
	OPTIONS_TEST = "{\"elevation\":0.0,\"density\":0.0,\"uplift\":0.0,\"volcanism\":0.0,\"era\":0.0,\"erosion\":0.5,\"temperature\":0.0,\"precipitation\":0.0}",
	OPTIONS_HIGH_LAKES = "{\"elevation\":0.5,\"uplift\":-0.3,\"era\":-0.1,\"erosion\":0.5,\"precipitation\":0.5}",

	PROP_TROPICS = "{\"elevation\":-0.15,\"uplift\":0.15,\"era\":0.3,\"temperature\":0.5,\"precipitation\":0.3}",
	PROP_ARCHIPELAGO = "{\"uplift\":-0.5,\"era\":-0.1,\"erosion\":0.5,\"temperature\":0.2,\"precipitation\":0.2}",
	PROP_FJORD = "{\"elevation\":-0.2,\"uplift\":0.25,\"erosion\":0.5,\"temperature\":-0.5,\"precipitation\":0.5}",
	PROP_MESA_BIOME = "{\"density\":-0.5,\"uplift\":0.3,\"volcanism\":0.2,\"era\":-0.3,\"erosion\":0.5,\"temperature\":0.2,\"precipitation\":-0.2}",
	PROP_SWAMPLAND_BIOME = "{\"elevation\":0.2,\"density\":0.0,\"uplift\":0.0,\"volcanism\":0.0,\"era\":0.0,\"erosion\":0.0,\"temperature\":0.3,\"precipitation\":0.5}",

	PROP_CLAY = "{\"elevation\":0.0,\"density\":-0.5,\"uplift\":-0.5,\"volcanism\":0.0,\"era\":-0.5,\"erosion\":0.0,\"temperature\":0.0,\"precipitation\":0.5}",
	PROP_COAL = "{\"elevation\":0.0,\"density\":-0.25,\"uplift\":-0.5,\"volcanism\":0.0,\"era\":0.5,\"erosion\":0.0,\"temperature\":0.0,\"precipitation\":0.5}",
	PROP_IRON = "{\"elevation\":0.0,\"density\":-0.25,\"uplift\":0.5,\"volcanism\":0.5,\"era\":0.0,\"erosion\":-0.5,\"temperature\":0.0,\"precipitation\":0.0}",
	PROP_GOLD = "{\"elevation\":0.0,\"density\":0.25,\"uplift\":0.5,\"volcanism\":0.0,\"era\":0.0,\"erosion\":0.5,\"temperature\":-0.5,\"precipitation\":0.0}",
	PROP_REDSTONE = "{\"elevation\":0.0,\"density\":0.25,\"uplift\":0.5,\"volcanism\":0.0,\"era\":-0.5,\"erosion\":0.0,\"temperature\":0.0,\"precipitation\":-0.5}",
	PROP_DIAMOND = "{\"elevation\":0.0,\"density\":0.5,\"uplift\":0.0,\"volcanism\":0.5,\"era\":0.0,\"erosion\":0.0,\"temperature\":0.0,\"precipitation\":0.0}",
	PROP_QUARTZ = "{\"elevation\":0.0,\"density\":0.5,\"uplift\":0.0,\"volcanism\":-0.5,\"era\":-0.5,\"erosion\":-0.5,\"temperature\":0.0,\"precipitation\":0.0}",
	PROP_OIL = "{\"elevation\":-0.5,\"density\":-0.5,\"uplift\":0.0,\"volcanism\":-0.5,\"era\":0.5,\"erosion\":0.0,\"temperature\":0.0,\"precipitation\":0.0}",
	PROP_GLOWSTONE = "{\"elevation\":0.0,\"density\":0.0,\"uplift\":0.0,\"volcanism\":-0.5,\"era\":0.5,\"erosion\":0.5,\"temperature\":0.0,\"precipitation\":0.0}",
	PROP_CORAL = "{\"elevation\":-0.5,\"density\":0.0,\"uplift\":-0.5,\"volcanism\":0.0,\"era\":-0.5,\"erosion\":0.0,\"temperature\":0.5,\"precipitation\":0.0}",

	//TODO Create the code that handles these properties.
	PROP_COLD = "{\"temperature\":-0.5}",
	PROP_HOT = "{\"temperature\":0.5}",
	PROP_DRY = "{\"precipitation\":-0.5}",
	PROP_WET = "{\"precipitation\":0.5}",
	PROP_SUNKEN = "{\"uplift\":-0.5}",
	PROP_LIFTED = "{\"uplift\":0.5}",
	PROP_UNTOUCHED = "{\"erosion\":-0.5}",
	PROP_ERODED = "{\"erosion\":0.5}",
	PROP_INACTIVE = "{\"volcanism\":-0.5}",
	PROP_GEOTHERMAL = "{\"volcanism\":0.5}",
	PROP_YOUNG = "{\"era\":-0.5}",
	PROP_OLD = "{\"era\":0.5}",
	PROP_OCEAN = "{\"elevation\":-0.5}",
	PROP_PLATEAU = "{\"elevation\":0.5}",
	PROP_SEDIMENTARY = "{\"density\":-0.5}",
	PROP_IGNEOUS = "{\"density\":0.5}";

	/**
	 * Set once from the name to 1.0 or 2.0, the int result of the ternary widened to double, and
	 * passed unchanged to both the biome provider and the chunk generator.
	 */
	private final double scale;
	private final boolean weighted;
	private final String options;

	/**
	 * The name decides behavior. valnelio_s and valnelio_sw get scale 1 and every other name
	 * gets 2. Only valnelio_w and valnelio_sw are weighted.
	 */
	public WorldTypeValnelio(String name) {
		super(name);
		// Comparing from the literal side means a null name counts as no match here instead of
		// throwing; for example, "valnelio_w" matches neither literal and gets 2.
		scale = ("valnelio_s".equals(name) || "valnelio_sw".equals(name)) ? 1 : 2;
		// Weighting does not depend on scale: valnelio_w is weighted at scale 2, while valnelio_sw
		// is weighted at scale 1.
		weighted = "valnelio_w".equals(name) || "valnelio_sw".equals(name);
		// TODO Create the code to support a customized world type.
		options = null;
	}

	/**
	 * Creates the chunk generator for this world type
	 */
	@Override
	public IChunkGenerator getChunkGenerator(World world, String generatorOptions) {
		// The custom generator is used only when func_72959_q returns a BiomeProviderValnelio,
		// which getBiomeProvider below supplies; any other provider class leads to the fallback.
		if (world.func_72959_q() instanceof BiomeProviderValnelio) {
			// The second and third flags are opposite values built from weighted, so exactly one
			// is true; for valnelio_sw they are false then true, with scale 1.0.
			return new ChunkGeneratorValnelio(world, world.func_72905_C(), world.func_72912_H().func_76089_r(), !weighted, weighted, scale, options);
		}
		// The fallback passes generatorOptions through, while the custom path above ignores it and
		// uses the options field instead.
		return super.getChunkGenerator(world,generatorOptions);
	}

	/**
	 * Height of the cloud layer.
	 */
	public float getCloudHeight() { return 192F; }

	/**
	 * Generates a new biome provider for the given world.
	 */
	public BiomeProvider getBiomeProvider(World world) {
		// Each call returns a new provider with the weighted, scale and options values the chunk
		// generator receives; its class is what the instanceof check in getChunkGenerator tests
		// for.
		return new BiomeProviderValnelio(world, world.func_72905_C(), weighted, scale, options);
	}
}
