/*
 * Backs a custom dimension whose type comes from the shared id map and whose biomes and chunks
 * come from the Valnelio providers, both built with this provider's dimension id. The chunk
 * generator is created on the first func_186060_c call and kept in a field, and getSpawnPoint
 * depends on it, so spawn lookups before that call get only a fixed fallback. The string constants
 * hold named parameter ranges in a small text format: a properties header followed by key and
 * bound lines. Weather updates are left empty, and respawns stay in this dimension.
 */
package com.valnelio.worlds.world;

import com.valnelio.worlds.ValnelioWorlds;
import com.valnelio.worlds.world.biome.BiomeProviderValnelio;
import com.valnelio.worlds.world.gen.ChunkGeneratorValnelio;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.DimensionType;
import net.minecraft.world.WorldProvider;
import net.minecraft.world.gen.IChunkGenerator;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Provider whose dimension type is looked up by id in ValnelioWorlds.dimMap. Terrain and biomes
 * come from the Valnelio generators.
 */
public class WorldProviderValnelio extends WorldProvider {
	/**
	 * Resolved on each call from dimMap, keyed by getDimension(), so no type is stored in this
	 * provider.
	 */
	public DimensionType func_186058_p() {
		return ValnelioWorlds.dimMap.get(getDimension());
	}

	/**
	 * Each string opens with a properties line naming the entry, then one bound per line as a key
	 * ending in Min or Max plus a number. A missing bound leaves that side open, so Everest sets
	 * only lower limits of 0.5 on plate and lift.
	 */
	private static final String PROP_EVEREST = "properties Everest\n plateMin 0.5\n liftMin 0.5";			// High and forbidding, looming
	private static final String PROP_VOLCANO = "properties Volcano\n thermalMin 0.75";
	/**
	 * Keys combine to narrow a region: Britain needs plate between -0.15 and 0.25, precip at least
	 * 0.6, lift at most 0.25 and temp between -0.3 and 0.2.
	 */
	private static final String PROP_BRITAIN = "properties Britain\n plateMin -0.15\n plateMax 0.25\n precipMin 0.6\n liftMax 0.25\n tempMin -0.3\n tempMax 0.2";
	/**
	 * elevMin and elevMax appear here and on Archipelago with whole numbers, a different scale
	 * from the fractional bounds on the other keys.
	 */
	private static final String PROP_TROPICS = "properties Tropics\n plateMin -0.4\n plateMax 0.1\n precipMin 0.3\n liftMin 0.15\n liftMax 0.6\n tempMin 0.6\n elevMin 0\n elevMax 30";
	private static final String PROP_ARCHIPELAGO = "properties Archipelago\n plateMin -0.7\n plateMax -0.2\n liftMin -0.4\n liftMax 0.1\n erosionMin 0.0\n elevMin 0\n elevMax 8";
	private static final String PROP_FJORD = "properties Fjord\n tempMax -0.5\n precipMin 0.5\n erosionMin 0.5\n liftMin 0.0\n plateMin -0.3\n plateMax 0.1";
	private static final String PROP_FALLS = "properties Falls\n tempMin 0.0\n precipMin 0.5\n erosionMin 0.5\n liftMin 0.3\n liftMax 0.75\n plateMin -0.3\n plateMax 0.1";
	private static final String PROP_SAHARA = "properties Sahara\n tempMin 0.5\n precipMax -0.7\n erosionMax 0.0\n liftMin 0.0\n liftMax 0.5";
	/**
	 * The single-key entries from here through Igneous come in opposite pairs on one key, such as
	 * Cold at tempMax -0.5 against Hot at tempMin 0.5. Values strictly between -0.5 and 0.5 match
	 * neither entry of a pair.
	 */
	private static final String PROP_COLD = "properties Cold Biome\n tempMax -0.5";
	private static final String PROP_HOT = "properties Hot\n tempMin 0.5";
	private static final String PROP_DRY = "properties Dry\n precipMax -0.5";
	private static final String PROP_WET = "properties Wet\n precipMin 0.5";
	private static final String PROP_SUNKEN = "properties Sunken\n liftMax -0.5";
	private static final String PROP_LIFTED = "properties Lifted\n liftMin 0.5";
	private static final String PROP_UNTOUCHED = "properties Untouched\n erosionMax -0.5";
	private static final String PROP_ERODED = "properties Eroded\n erosionMin 0.5";
	private static final String PROP_INACTIVE = "properties Inactive\n thermalMax -0.5";
	private static final String PROP_GEOTHERMAL = "properties Geothermal\n thermalMin 0.5";
	private static final String PROP_YOUNG = "properties Young\n ageMax -0.5";
	private static final String PROP_OLD = "properties Old\n ageMin 0.5";
	private static final String PROP_OCEAN = "properties Ocean\n plateMax -0.5";
	private static final String PROP_PLATEAU = "properties Plateau\n plateMin 0.5";
	private static final String PROP_SEDIMENTARY = "properties Sedimentary\n rockMax -0.5";
	private static final String PROP_IGNEOUS = "properties Igneous\n rockMin 0.5";

	// Climate definitions
	private static final String PROP_FROZEN_DESERT_CLIMATE = "properties Frozen Desert\n tempMax -0.5\n precipMax -0.5";
	/**
	 * With Frozen Desert above and the fourteen entries below, these climates tile a four-by-four
	 * grid. Four temperature bands (up to -0.5, -0.5 to 0, 0 to 0.5, from 0.5) are crossed with
	 * the same four precipitation bands, and adjacent bands share their edge values. For example,
	 * temp 0.2 and precip 0.7 fall in the third temperature band and the wettest band, which is
	 * Rainforest.
	 */
	private static final String PROP_ARCTIC_TUNDRA_CLIMATE = "properties Arctic Tundra\n tempMax -0.5\n precipMin -0.5\n precipMax 0.0";
	private static final String PROP_ALPINE_TUNDRA_CLIMATE = "properties Arctic Tundra\n tempMax -0.5\n precipMin 0.0\n precipMax 0.5";
	private static final String PROP_GLACIAL_CLIMATE = "properties Glacial\n tempMax -0.5\n precipMin 0.5";
	private static final String PROP_HIGH_DESERT_CLIMATE = "properties High Desert\n tempMin -0.5\n tempMax 0.0\n precipMax -0.5";
	private static final String PROP_CHAPARRAL_CLIMATE = "properties Chaparral\n tempMin -0.5\n tempMax 0.0\n precipMin -0.5\n precipMax 0.0";
	private static final String PROP_TAIGA_CLIMATE = "properties Taiga\n tempMin -0.5\n tempMax 0.0\n precipMin 0.0\n precipMax 0.5";
	private static final String PROP_FOG_FOREST_CLIMATE = "properties Fog Forest\n tempMin -0.5\n tempMax 0.0\n precipMin 0.5";

	private static final String PROP_DESERT_CLIMATE = "properties Desert\n tempMin 0.0\n tempMax 0.5\n precipMax -0.5";
	private static final String PROP_GRASSLAND_CLIMATE = "properties Grassland\n tempMin 0.0\n tempMax 0.5\n precipMin -0.5\n precipMax 0.0";
	private static final String PROP_DECIDUOUS_FOREST_CLIMATE = "properties Deciduous Forest\n tempMin 0.0\n tempMax 0.5\n precipMin 0.0\n precipMax 0.5";
	private static final String PROP_RAINFOREST_CLIMATE = "properties Rainforest\n tempMin 0.0\n tempMax 0.5\n precipMin 0.5";

	private static final String PROP_SUBTROPICAL_DESERT_CLIMATE = "properties Subtropical Desert\n tempMin 0.5\n precipMax -0.5";
	private static final String PROP_SAVANNA_CLIMATE = "properties Savanna\n tempMin 0.5\n precipMin -0.5\n precipMax 0.0";
	private static final String PROP_TROPICAL_FOREST_CLIMATE = "properties Tropical Forest\n tempMin 0.5\n precipMin 0.0\n precipMax 0.5";
	private static final String PROP_TROPICAL_RAINFOREST_CLIMATE = "properties Tropical Rainforest\n tempMin 0.5\n precipMin 0.5";

	// Ores and other goodies
	private static final String PROP_IRON = "properties Iron\n rockMin -0.5\n rockMax 0.0\n thermalMin 0.3\n erosionMax -0.3\n liftMin 0.7";
	/**
	 * An ore entry needs all of its keys in range at once; Gold needs rock 0 to 0.5, erosion at
	 * least 0.7, lift at least 0.2 and temp at most -0.2.
	 */
	private static final String PROP_GOLD = "properties Gold\n rockMin 0.0\n rockMax 0.5\n erosionMin 0.7\n liftMin 0.2\n tempMax -0.2";
	private static final String PROP_REDSTONE = "properties Redstone\n rockMin -0.5\n rockMax 0.0\n ageMax -0.5\n precipMax -0.5\n liftMin 0.4";
	private static final String PROP_DIAMOND = "properties Diamond\n rockMin 0.5\n thermalMin 0.4";
	private static final String PROP_QUARTZ = "properties Quartz\n rockMin 0.5\n erosionMax -0.3\n thermalMax -0.3\n ageMax -0.3";

	/**
	 * Coal, Clay, Salt and Oil all cap rock at 0.0 or lower, so any rock value above 0.0 excludes
	 * all four.
	 */
	private static final String PROP_COAL = "properties Coal\n rockMin -0.5\n rockMax 0.0\n ageMin 0.7\n precipMin 0.3\n liftMax -0.3";
	private static final String PROP_CLAY = "properties Clay\n rockMax -0.5\n precipMin 0.4\n liftMax -0.5";
	private static final String PROP_SALT = "properties Salt\n rockMax -0.5\n precipMax 0.1\n liftMax -0.5\n tempMin 0.2";
	private static final String PROP_OIL = "properties Oil\n rockMax -0.5\n ageMin 0.5\n precipMax -0.3";

	// Biomes
	private static final String PROP_OCEAN_BIOME = "properties Ocean Biome\n plateMin -0.5\n plateMax 0.0\n liftMin -0.5\n liftMax 0.5";
	/**
	 * Most land biomes below require plateMin 0.0. Ocean Biome covers plate -0.5 to 0.0 and Deep
	 * Ocean covers plate up to -0.4, so the two ocean ranges overlap between -0.5 and -0.4.
	 */
	private static final String PROP_PLAINS_BIOME = "properties Plains Biome\n plateMin 0.0\n liftMax 0.0\n precipMin -0.5\n precipMax 0.0\n tempMax 0.5\n erosionMax -0.5";
	private static final String PROP_DESERT_BIOME = "properties Desert Biome\n plateMin 0.0\n tempMin 0.5\n precipMax -0.5\n ageMax 0.0";
	private static final String PROP_EXTREME_HILLS_BIOME = "properties Extreme Hills Biome\n plateMin 0.0\n liftMin 0.5\n erosionMin 0.0\n rockMin -0.5\n rockMax 0.5";
	private static final String PROP_SWAMPLAND_BIOME = "properties Swampland Biome\n plateMin -0.5\n liftMax -0.5\n precipMin 0.5\n tempMin -0.5\n erosionMax -0.5";
	private static final String PROP_ICE_PLAINS_BIOME = "properties Ice Plains Biome\n plateMin 0.0\n tempMax -0.5\n precipMin 0.0\n liftMax 0.0";
	private static final String PROP_JUNGLE_BIOME = "properties Jungle Biome\n plateMin -0.5\n tempMin 0.0\n precipMin 0.5\n ageMin 0.5";
	private static final String PROP_DEEP_OCEAN_BIOME = "properties Deep Ocean Biome\n plateMax -0.4\n liftMax 0.0\n erosionMin 0.0";
	private static final String PROP_ROOFED_FOREST_BIOME = "properties Roofed Forest Biome\n plateMin 0.0\n liftMin 0.0\n tempMin 0.0\n precipMin -0.5\n precipMax 0.0\n ageMin 0.0";
	private static final String PROP_COLD_TAIGA_BIOME = "properties Cold Taiga Biome\n plateMin 0.0\n liftMin 0.0\n tempMax -0.5\n precipMin 0.0\n precipMax 0.5\n ageMin 0.0";
	private static final String PROP_MEGA_TAIGA_BIOME = "properties Mega Taiga Biome\n plateMin 0.0\n liftMin 0.0\n tempMax 0.0\n precipMin 0.0\n precipMax 0.5\n ageMin 0.5";
	private static final String PROP_SAVANNA_BIOME = "properties Savanna Biome\n plateMin 0.0\n liftMax 0.0\n tempMin 0.0\n precipMin -0.5\n precipMax 0.0\n erosionMax 0.0";
	private static final String PROP_MESA_BIOME = "properties Mesa Biome\n plateMin 0.0\n liftMin 0.3\n erosionMin 0.5\n precipMax -0.3\n ageMax 0.0\n rockMax -0.5";

	/**
	 * Null until the first func_186060_c call, then reused for every later call.
	 */
	private ChunkGeneratorValnelio chunkProvider;
	/**
	 * Filled either by setSpawnPoint or from the generator on the first getSpawnPoint after the
	 * generator exists.
	 */
	private BlockPos spawnPoint;

    @Override
    protected void func_76572_b() {
    	field_191067_f = true; // has sky light
    	field_76578_c = new BiomeProviderValnelio(field_76579_a, getDimension(), true, 1.0, null);
	}

	@Override
	public IChunkGenerator func_186060_c() {
		if (chunkProvider == null) {
			System.out.println("getting chunk generator for dimension >" + getDimension());
			// Receives the same world, dimension id, 1.0 and null as the biome provider, plus the
			// value from func_72912_H().func_76089_r() and two flags.
			chunkProvider = new ChunkGeneratorValnelio(field_76579_a, getDimension(), field_76579_a.func_72912_H().func_76089_r(), false, true, 1.0, null);
		}

		return chunkProvider;
	}

	/**
	 * Empty, so this provider performs no weather updates of its own.
	 */
	@Override
	public void updateWeather() {
	}

	public BlockPos getSpawnPoint() {
		if (spawnPoint == null) {
			// Before the generator exists, returns (0, 64, 0) without caching it, so a later call
			// can still ask the generator.
			if (chunkProvider == null) {
				return new BlockPos(0,  64,  0);
			}

			// The generator's answer is cached. Passing null to setSpawnPoint clears the cache, so
			// the next call asks the generator again.
			spawnPoint = chunkProvider.getSpawnPoint(null);
		}

		return spawnPoint;
	}

	public void setSpawnPoint(BlockPos pos) {
		spawnPoint = pos;
	}

	/**
	 * Returns this provider's own id, so a player who dies here respawns in this dimension.
	 */
	public int getRespawnDimension(EntityPlayerMP player) {
		return getDimension();
	}

	public boolean func_76569_d() {
		return true;
	}

	public boolean func_76567_e() {
		return true;
	}
	
	@SideOnly(Side.CLIENT)
	public float func_76571_f() {
		return 192.0F;
	}

	public boolean func_191066_m() {
		return true;
	}
}
