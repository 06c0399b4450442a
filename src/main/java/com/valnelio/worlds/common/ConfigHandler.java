package com.valnelio.worlds.common;

import com.valnelio.worlds.dict.DictionaryFactory;
import com.valnelio.worlds.world.biome.BiomeProviderValnelio;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.util.JsonUtils;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.fml.common.FMLLog;

import org.apache.commons.io.IOUtils;

public class ConfigHandler {
	
	/**
	 * Selects one image layer of a geomap. In geomapExist and getGeomap each constant maps to a
	 * lowercase PNG name, for example UPLIFT to uplift.png.
	 */
	public enum GeomapType {
		ELEVATION,
		DENSITY,
		ERA,
		VOLCANISM,
		EROSION,
		UPLIFT,
		PRECIPITATION,
		TEMPERATURE		
	}

	// Config entries
	public static final String CUSTOM_GEN_ORES = "custom_generate_ores";
	/**
	 * Each of these strings is an option's name in the general category of the configuration file.
	 * Prefixed with "config.property.", it also serves as the option's language key.
	 */
	public static final String STANDARD_GEN_ORES = "standard_generate_ores";
	public static final String CUSTOM_GEN_MODDED_ORES = "custom_generate_modded_ores";
	public static final String CUSTOM_GEN_SLIME_ORE = "custom_generate_slime_ore";	
	public static final String CUSTOM_GEN_GLOWSTONE_ORE = "custom_generate_glowstone_ore";
	public static final String CUSTOM_GEN_QUARTZ_ORE = "custom_generate_quartz_ore";	
	public static final String CUSTOM_GEN_CLAY_ORE = "custom_generate_clay_ore";
	public static final String CUSTOM_GEN_HELL_BIOME = "custom_generate_hell_biome";
	
	/**
	 * Each amplifier key names a float option held to 0 to 3 with default 1, which syncConfig
	 * copies into a matching factor field of BiomeProviderValnelio.
	 */
	public static final String ELEVATION_AMPLIFIER = "elevation_amplifier";
	public static final String DENSITY_AMPLIFIER = "density_amplifier";
	public static final String ERA_AMPLIFIER = "era_amplifier";
	public static final String VOLCANISM_AMPLIFIER = "volcanism_amplifier";
	public static final String EROSION_AMPLIFIER = "erosion_amplifier";
	public static final String UPLIFT_AMPLIFIER = "uplift_amplifier";
	public static final String PRECIPITATION_AMPLIFIER = "precipitation_amplifier";
	public static final String TEMPERATURE_AMPLIFIER = "temperature_amplifier";
	
	public static final String SHARP_BIOME_EDGES = "sharp_biome_edges";
	
	/**
	 * Shared Gson instance handed to JsonUtils.func_193839_a when geomap.json is read. Pretty
	 * printing and disabled HTML escaping affect only output that it writes.
	 */
	private static Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
	/**
	 * Set by init and read by every geomap helper when building paths.
	 */
	public static String configDir = "";
	/**
	 * Created by init. syncConfig dereferences it, so calling syncConfig before init throws
	 * NullPointerException.
	 */
	public static Configuration config;
	
	public static void init(String path, String filename) {
		configDir = path;
		
		// configDir is stored first and syncConfig runs last, so the static option fields hold the
		// file's values as soon as init returns.
		config = new Configuration(new File(path, filename));
		syncConfig();
	}
	
	public static boolean geomapsExist(String name) {
		// True when anything called name exists under geomaps, whether a folder or a file. It does
		// not check for any layer image.
		return (new File(configDir + "/geomaps/" + name)).exists();
	}

	public static boolean geomapExist(String name, GeomapType type) {
		// A null type makes the switch throw NullPointerException. The trailing false is reached
		// only by a constant without a case, and all eight constants have one.
		switch (type) {
			case DENSITY: return (new File(configDir + "/geomaps/" + name + "/density.png")).exists();
			case ELEVATION: return (new File(configDir + "/geomaps/" + name + "/elevation.png")).exists();
			case ERA: return (new File(configDir + "/geomaps/" + name + "/era.png")).exists();
			case EROSION: return (new File(configDir + "/geomaps/" + name + "/erosion.png")).exists();
			case PRECIPITATION: return (new File(configDir + "/geomaps/" + name + "/precipitation.png")).exists();
			case TEMPERATURE: return (new File(configDir + "/geomaps/" + name + "/temperature.png")).exists();
			case UPLIFT: return (new File(configDir + "/geomaps/" + name + "/uplift.png")).exists();
			case VOLCANISM: return (new File(configDir + "/geomaps/" + name + "/volcanism.png")).exists();
		}
		
		return false;
	}
	
	public static Path getGeomap(String name, GeomapType type) {
		
		// Builds the path without checking that the file exists. Pair it with geomapExist to avoid
		// returning a missing image.
		switch (type) {
			case DENSITY: return (new File(configDir + "/geomaps/" + name + "/density.png")).toPath();
			case ELEVATION: return (new File(configDir + "/geomaps/" + name + "/elevation.png")).toPath();
			case ERA: return (new File(configDir + "/geomaps/" + name + "/era.png")).toPath();
			case EROSION: return (new File(configDir + "/geomaps/" + name + "/erosion.png")).toPath();
			case PRECIPITATION: return (new File(configDir + "/geomaps/" + name + "/precipitation.png")).toPath();
			case TEMPERATURE: return (new File(configDir + "/geomaps/" + name + "/temperature.png")).toPath();
			case UPLIFT: return (new File(configDir + "/geomaps/" + name + "/uplift.png")).toPath();
			case VOLCANISM: return (new File(configDir + "/geomaps/" + name + "/volcanism.png")).toPath();
		}
		
		return null;
	}
	
	public static JsonObject getGeomapConfig(String name) {
		
		BufferedReader reader = null;
		File file = new File(configDir + "/geomaps/" + name + "/geomap.json");
		
		// A missing file returns null at once. A present file that cannot be read or parsed logs
		// the error with its exception and also ends in null, so the result alone cannot tell the
		// two cases apart.
		if (file.exists()) {
        	try {
				reader = Files.newBufferedReader(file.toPath());
       		    // Returning from inside try still runs finally, so the reader is closed before the
       		    // caller gets the object. closeQuietly also accepts the null reader left when
       		    // newBufferedReader throws.
       		    return JsonUtils.func_193839_a(GSON, reader, JsonObject.class);
			} catch (JsonParseException e) {
				FMLLog.log.error("Parsing error loading geomap {}", name, e);
			} catch (IOException e) {
				FMLLog.log.error("Couldn't read geomap {} from {}", name, configDir + "/geomaps/", e);
			} finally {
				IOUtils.closeQuietly(reader);
			}
		} else {
			return null;
		}
		
		return null;
	}
	
	/**
	 * Copies every option into static fields of DictionaryFactory and BiomeProviderValnelio. It
	 * must run before those classes read the fields.
	 */
	public static void syncConfig() {
		// Each disable flag stores the negation of its option, so an option left at its default of
		// true leaves its flag false. The modded-ores option defaults to false, which makes
		// disableExtraOres true by default.
		DictionaryFactory.disableOres = !config.getBoolean(CUSTOM_GEN_ORES, Configuration.CATEGORY_GENERAL, true, "If true, custom generates localized small to large ore clusters.", "config.property." + CUSTOM_GEN_ORES);

		// Unlike its neighbours, this flag is stored as read, not negated.
		DictionaryFactory.vanillaOres = config.getBoolean(STANDARD_GEN_ORES, Configuration.CATEGORY_GENERAL, false, "If true, generates standard vanilla Minecraft ore distribution.", "config.property." + STANDARD_GEN_ORES);

		DictionaryFactory.disableExtraOres = !config.getBoolean(CUSTOM_GEN_MODDED_ORES, Configuration.CATEGORY_GENERAL, false, "Detect and generate modded ores. If true, this mod detects and custom generates modded ores. If this is set to true, then ore generation in the mod's configs should be set to false.", "config.property." + CUSTOM_GEN_MODDED_ORES);
		DictionaryFactory.disableSlimeOre = !config.getBoolean(CUSTOM_GEN_SLIME_ORE, Configuration.CATEGORY_GENERAL, true, "If false, no vanilla slime blocks will be generated.", "config.property." + CUSTOM_GEN_SLIME_ORE);

		DictionaryFactory.disableGlowstoneOre = !config.getBoolean(CUSTOM_GEN_GLOWSTONE_ORE, Configuration.CATEGORY_GENERAL, true, "If false, no vanilla glowstone blocks will be generated in overworld.", "config.property." + CUSTOM_GEN_GLOWSTONE_ORE);
		DictionaryFactory.disableQuartzOre = !config.getBoolean(CUSTOM_GEN_QUARTZ_ORE, Configuration.CATEGORY_GENERAL, true, "If false, no vanilla nether quartz blocks will be generated in overworld.", "config.property." + CUSTOM_GEN_QUARTZ_ORE);

		DictionaryFactory.disableClayOre = !config.getBoolean(CUSTOM_GEN_CLAY_ORE, Configuration.CATEGORY_GENERAL, true, "If false, no vanilla clay blocks will be generated underground. Clay will still generate on surface.", "config.property." + CUSTOM_GEN_CLAY_ORE);
		
		// This value is negated as well, so with the option's default of false, replaceHellBiome
		// becomes true.
		DictionaryFactory.replaceHellBiome = !config.getBoolean(CUSTOM_GEN_HELL_BIOME, Configuration.CATEGORY_GENERAL, false, "If true, Nether mobs will generate around volcanic areas in the overworld.", "config.property." + CUSTOM_GEN_HELL_BIOME);
		
		// Forge keeps each float within 0 to 3 and uses 1.0 when the entry is absent. Per the
		// option text, values below 1 pull the trait toward medium and values above 1 push it
		// toward its extremes.
		BiomeProviderValnelio.plateFactor = config.getFloat(ELEVATION_AMPLIFIER, Configuration.CATEGORY_GENERAL, 1.0f, 0.0f, 3.0f, "Less than 1 will bring all elevation more toward medium. Greater than 1 will make elevation change more extreme (low/high).", "config.property." + ELEVATION_AMPLIFIER);
		BiomeProviderValnelio.rockFactor = config.getFloat(DENSITY_AMPLIFIER, Configuration.CATEGORY_GENERAL, 1.0f, 0.0f, 3.0f, "Less than 1 will make all rock types closer to medium density. Greater than 1 will make all rock types more extreme density (softer/harder).", "config.property." + DENSITY_AMPLIFIER);
		BiomeProviderValnelio.ageFactor = config.getFloat(ERA_AMPLIFIER, Configuration.CATEGORY_GENERAL, 1.0f, 0.0f, 3.0f, "Less than 1 will make ther era closer to medium age. Greater than 1 will make era change more extreme (younger/older).", "config.property." + ERA_AMPLIFIER);
		BiomeProviderValnelio.thermalFactor = config.getFloat(VOLCANISM_AMPLIFIER, Configuration.CATEGORY_GENERAL, 1.0f, 0.0f, 3.0f, "Less than 1 will bring volcanism closer toward medium. Greater than 1 will make volcanism change more extreme (peaceful/volcanic).", "config.property." + VOLCANISM_AMPLIFIER);		
		BiomeProviderValnelio.erosionFactor = config.getFloat(EROSION_AMPLIFIER, Configuration.CATEGORY_GENERAL, 1.0f, 0.0f, 3.0f, "Less than 1 will make erosion closer to medium. Greater than 1 will make erosion change more extreme (flat/canyons).", "config.property." + EROSION_AMPLIFIER);		
		
		BiomeProviderValnelio.liftFactor = config.getFloat(UPLIFT_AMPLIFIER, Configuration.CATEGORY_GENERAL, 1.0f, 0.0f, 3.0f, "Less than 1 will make uplift closer to medium. Greater than 1 will make uplift change more extreme (depressions/mountains).", "config.property." + UPLIFT_AMPLIFIER);		
		BiomeProviderValnelio.precipFactor = config.getFloat(PRECIPITATION_AMPLIFIER, Configuration.CATEGORY_GENERAL, 1.0f, 0.0f, 3.0f, "Less than 1 will make precipitation closer to medium. Greater than 1 will make precipitation change more extreme (dry/wet).", "config.property." + PRECIPITATION_AMPLIFIER);		
		BiomeProviderValnelio.tempFactor = config.getFloat(TEMPERATURE_AMPLIFIER, Configuration.CATEGORY_GENERAL, 1.0f, 0.0f, 3.0f, "Less than 1 will make temperature closer to medium. Greater than 1 will make temperature change more extreme (cold/hot).", "config.property." + TEMPERATURE_AMPLIFIER);		
		BiomeProviderValnelio.sharpEdges = config.getBoolean(SHARP_BIOME_EDGES, Configuration.CATEGORY_GENERAL, false, "If false, biome transitions will be blended.", "config.property." + SHARP_BIOME_EDGES);		
		// Saving writes any option that was missing back into the file with its default and
		// description.
		config.save();
	}
	
		
}
