/*
 * Generates voxel terrain by sampling nine seeded noise fields for each column and turning them
 * into heights, rock strata, water and surface cover. initialize seeds one Random from the world
 * seed and builds the noise generators from it. It also registers block and feature Materials into
 * two maps keyed by a 16-bit id that packs eight two-bit property levels. generateChunk and
 * populateChunk bucket each column's noise values into that id and look up candidate surface
 * blocks or features, while getSpawn searches for a column whose raw values fit the configured
 * ranges. initialize must run before any other method, and since every method draws from the same
 * Random, results depend on the order of calls.
 */
package com.valnelio.voxel.data;

import com.valnelio.voxel.api.Block;
import com.valnelio.voxel.api.BlockDictionary;
import com.valnelio.voxel.api.Terrain;
import com.valnelio.voxel.api.TerrainFeature;
import com.valnelio.voxel.api.TerrainFeatureDictionary;
import com.valnelio.voxel.api.World;
import com.valnelio.voxel.noise.NoiseGenerator;
import com.valnelio.voxel.noise.NoiseGeneratorPerlin;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;

/**
 * Works in two passes per chunk. generateChunk writes the solid column, water and the top surface
 * block. populateChunk places features and snow and reads blocks already in the world, so it
 * expects the column to have been generated.
 */
public class VoxelTerrain implements Terrain {

	public static final double LOG2 = Math.log(2);

	// int id representing various possible properties

	// temperature property constants
	public static final int TEMP_COLD = 0;
	/**
	 * Each property owns two bits of the id, giving levels 0 to 3. Temperature sits in bits 14 and
	 * 15, so TEMP_WARM (1 << 15) equals 2 << 14, and TEMP_MASK equals TEMP_HOT, both 49152.
	 */
	public static final int TEMP_COOL = 1 << 14;
	public static final int TEMP_WARM = 1 << 15;
	public static final int TEMP_HOT = 3 << 14;
	public static final int TEMP_MASK = 3 << 14;

	// precipitation property constants
	public static final int PRECIP_DRY = 0;
	/**
	 * Precipitation uses bits 12 and 13; PRECIP_WET is 12288, which the Material setters shift
	 * back into level 3 with >> 12.
	 */
	public static final int PRECIP_MOIST = 1 << 12;
	public static final int PRECIP_HUMID = 2 << 12;
	public static final int PRECIP_WET = 3 << 12;
	public static final int PRECIP_MASK = 3 << 12;

	// tectonic uplift property constants
	public static final int LIFT_SUNK = 0;
	/**
	 * Uplift uses bits 10 and 11; LIFT_HILLS, for example, is 2048 and stands for level 2.
	 */
	public static final int LIFT_LEVEL = 1 << 10;
	public static final int LIFT_HILLS = 2 << 10;
	public static final int LIFT_MOUNTAINS = 3 << 10;
	public static final int LIFT_MASK = 3 << 10;

	// erosion property constants
	public static final int EROSION_NONE = 0;
	/**
	 * Erosion uses bits 8 and 9; EROSION_MOST is 512, level 2.
	 */
	public static final int EROSION_SOME = 1 << 8;
	public static final int EROSION_MOST = 2 << 8;
	public static final int EROSION_FULL = 3 << 8;
	public static final int EROSION_MASK = 3 << 8;

	// thermal property constants
	public static final int THERMAL_NONE = 0;
	/**
	 * Thermal uses bits 6 and 7; THERMAL_FULL is 192, level 3.
	 */
	public static final int THERMAL_SOME = 1 << 6;
	public static final int THERMAL_MOST = 2 << 6;
	public static final int THERMAL_FULL = 3 << 6;
	public static final int THERMAL_MASK = 3 << 6;

	// age property constants
	public static final int AGE_YOUNGEST = 0;
	/**
	 * Age uses bits 4 and 5; AGE_OLD is 32, level 2.
	 */
	public static final int AGE_YOUNG = 1 << 4;
	public static final int AGE_OLD = 2 << 4;
	public static final int AGE_OLDEST = 3 << 4;
	public static final int AGE_MASK = 3 << 4;

	// tectonic plate property constants
	public static final int PLATES_OCEAN = 0;
	/**
	 * Plates use bits 2 and 3; PLATES_PLATEAU is 12, level 3.
	 */
	public static final int PLATES_SHALLOWS = 1 << 2;
	public static final int PLATES_PLAINS = 2 << 2;
	public static final int PLATES_PLATEAU = 3 << 2;
	public static final int PLATES_MASK = 3 << 2;

	// tectonic rock property constants
	public static final int ROCK_SEDIMENTARY = 0;
	/**
	 * Rock takes the lowest two bits with no shift, so these constants already equal their levels
	 * 0 to 3.
	 */
	public static final int ROCK_SOFT = 1;
	public static final int ROCK_HARD = 2;
	public static final int ROCK_IGNEOUS = 3;
	public static final int ROCK_MASK = 3;

	/**
	 * A block or feature together with an allowed level range for each of the eight properties.
	 * The defaults 0..3 allow every level. As a non-static inner class, its encode writes into the
	 * enclosing terrain's blocks or features map.
	 */
	public class Material {

		/**
		 * -1 marks a feature Material, which encode files under features instead of blocks.
		 */
		int blockType = -1;
		TerrainFeature feature;
		/**
		 * Chance per draw that populateChunk places this feature, before scaling by the column's
		 * age factor. Block Materials leave it at 0.
		 */
		float occurance;
		int minTemp = 0;
		int maxTemp = 3;
		int minPrecip = 0;
		int maxPrecip = 3;
		int minLift = 0;
		int maxLift = 3;
		int minErosion = 0;
		int maxErosion = 3;
		int minThermal = 0;
		int maxThermal = 3;
		int minAge = 0;
		int maxAge = 3;
		int minPlates = 0;
		int maxPlates = 3;
		int minRock = 0;
		int maxRock = 3;

		public Material(int blockType) {
			this.blockType = blockType;
		}

		/**
		 * A null feature makes Thread.dumpStack print the current stack; construction continues
		 * and the null is stored.
		 */
		public Material(TerrainFeature feature, float occurance) {
			if (feature == null) {
				Thread.dumpStack();
			}
			this.feature = feature;
			this.occurance = occurance;
		}

		/**
		 * Adds this Material to the list of every packed id inside its eight ranges, with one loop
		 * per property. The number of ids touched is the product of the range widths: snow
		 * (temperature 0, precipitation 2..3, plates 2..3) lands in 1*2*2*4^5 = 4096 lists. If any
		 * min exceeds its max, the loops run zero times and nothing is registered. Call encode
		 * only after all setters, because it reads the fields at that moment.
		 */
		public void encode() {
			for (int t = minTemp; t <= maxTemp; t++)
				for (int w = minPrecip; w <= maxPrecip; w++)
					for (int u = minLift; u <= maxLift; u++)
						for (int e = minErosion; e <= maxErosion; e++)
							for (int g = minThermal; g <= maxThermal; g++)
								for (int a = minAge; a <= maxAge; a++)
									for (int p = minPlates; p <= maxPlates; p++)
										for (int r = minRock; r <= maxRock; r++) {

											// Packs the levels in the same bit layout as the class
											// constants. For example, t=2, w=1 and all others 0
											// give (2<<14)|(1<<12) = 36864.
											int id = (t << 14) | (w << 12) | (u << 10) | (e << 8) | (g << 6) | (a << 4) | (p << 2) | (r << 0);

											// The list holds every Material registered for this
											// id, in registration order; the chunk passes pick
											// from it at random.
											List<Material> list = blockType != -1 ? blocks.get(id) : features.get(id);

											if (list == null) {
												list = new ArrayList<Material>();
												if (blockType != -1) {
													blocks.put(id, list);
												} else {
													features.put(id, list);
												}
											}
											// Overlapping Materials share a list. Where only snow
											// and ice are listed, generateChunk picks each one
											// half the time.
											list.add(this);
										}
		}

		/**
		 * Each setter takes a packed constant, not a level, and shifts it down: minTemp(TEMP_WARM)
		 * stores 32768 >> 14 = 2. A constant of another property yields a different level, e.g.
		 * minTemp(PRECIP_WET) stores 0.
		 */
		public Material minTemp(int temp) {
			this.minTemp = temp >> 14;
			return this;
		}

		public Material maxTemp(int temp) {
			this.maxTemp = temp >> 14;
			return this;
		}

		public Material minPrecip(int percip) {
			this.minPrecip = percip >> 12;
			return this;
		}

		public Material maxPrecip(int percip) {
			this.maxPrecip = percip >> 12;
			return this;
		}

		public Material minLift(int lift) {
			this.minLift = lift >> 10;
			return this;
		}

		public Material maxLift(int lift) {
			this.maxLift = lift >> 10;
			return this;
		}

		public Material minErosion(int erosion) {
			this.minErosion = erosion >> 8;
			return this;
		}

		public Material maxErosion(int erosion) {
			this.maxErosion = erosion >> 8;
			return this;
		}

		public Material minThermal(int thermal) {
			this.minThermal = thermal >> 6;
			return this;
		}

		public Material maxThermal(int thermal) {
			this.maxThermal = thermal >> 6;
			return this;
		}

		public Material minAge(int age) {
			this.minAge = age >> 4;
			return this;
		}

		public Material maxAge(int age) {
			this.maxAge = age >> 4;
			return this;
		}

		public Material minPlates(int plates) {
			this.minPlates = plates >> 2;
			return this;
		}

		public Material maxPlates(int plates) {
			this.maxPlates = plates >> 2;
			return this;
		}

		/**
		 * Rock levels sit in the lowest bits, so a shift by 0 keeps the constant as the level.
		 */
		public Material minRock(int rock) {
			this.minRock = rock >> 0;
			return this;
		}

		public Material maxRock(int rock) {
			this.maxRock = rock >> 0;
			return this;
		}
	}

	/**
	 * Each terrain keeps its own maps, filled by its initialize. Keys are the packed ids; an absent
	 * key means no material matches that combination.
	 */
	private Map<Integer, List<Material>> blocks = new HashMap<Integer, List<Material>>();
	/**
	 * Feature Materials are read by populateChunk, while blocks is read by generateChunk for the
	 * top surface block.
	 */
	private Map<Integer, List<Material>> features = new HashMap<Integer, List<Material>>();

	/**
	 * Builds a feature through the dictionary, passing this terrain's block dictionary and Random.
	 * initialize must therefore set blockDict, featureDict and rand before it registers any
	 * feature Material.
	 */
	private TerrainFeature getFeature(String name, String options) {
		return featureDict.getTerrainFeature(blockDict, rand, name, options);
	}

	private TerrainFeatureDictionary featureDict;
	private BlockDictionary blockDict;

	/**
	 * A single Random seeded from the world seed. Noise construction, the spawn search and both
	 * chunk passes all draw from it, so their results depend on the order of calls.
	 */
	private Random rand;

	/**
	 * Chunk extent in blocks along each axis. Both chunk passes loop over exactly this many
	 * columns and layers, starting at the given origin.
	 */
	private int chunkSizeX;
	private int chunkSizeY;
	private int chunkSizeZ;

	/**
	 * Assigned in initialize. The private property methods below each read a fixed one of these
	 * generators.
	 */
	@SuppressWarnings("unused")
	public ImprovedNoiseRandom noiseGen;
	@SuppressWarnings("unused")
	public NoiseGenerator noiseGen7;
	@SuppressWarnings("unused")
	public NoiseGenerator noiseGen1;
	@SuppressWarnings("unused")
	public NoiseGenerator noiseGen2;
	@SuppressWarnings("unused")
	public NoiseGenerator noiseGen3;
	@SuppressWarnings("unused")
	public NoiseGenerator noiseGen4;
	@SuppressWarnings("unused")
	public NoiseGenerator noiseGen5;
	@SuppressWarnings("unused")
	public NoiseGenerator noiseGen6;
	@SuppressWarnings("unused")
	public NoiseGenerator noiseGen8;
	@SuppressWarnings("unused")
	public NoiseGenerator noiseGen9;

	// option string for controlling terrain type
	// spawn locations: "shire" "mordor" "misty mountains" "north" "rauros" "moria west gate" "isengard" "gondor" "lonely mountain"
	// a string starting with "properties" is loaded as spawn properties; otherwise spawn is picked at random
	private String options;

	// properties for controlling spawn population of terrain generation
	// possible values: "tempMin" "tempMax" "precipMin" "precipMax" "liftMin" "liftMax" "erosionMin" "erosionMax" "thermalMin" "thermalMax" "ageMin" "ageMax" "plateMin" "plateMax" "rockMin" "rockMax" "elevMin" "elevMax"
	// ...any not provided will effectively allow any value, double -1024 - 1024 (ignore property); plates default to -0.1 - 0.4
	private Properties properties;

	/**
	 * Subtracted from a named spawn's coordinates before scaling by 100, so the "shire" point
	 * (824, 732) maps to block (0, 0).
	 */
	private static final long ME_OFFSET_X = 824;
	private static final long ME_OFFSET_Y = 732;
	private static final long SHIRE = 3539053052636L; // shire
	private static final long MORDOR = 6313601926252L; // mordor
	private static final long MISTY_MNTS = 4934917424021L; // misty mountains
	private static final long NORTH = 3182570766665L; // north
	private static final long RAUROS = 5815385719918L; // rauros
	private static final long MORIA_WEST = 4870492914536L; // moria west gate
	private static final long ISENGARD = 4737348928541L; // isengard
	private static final long GONDOR = 6098853561567L; // gondor
	private static final long LONELY_MNT = 6292127089250L; // lonely mountain

	/**
	 * Sets up all shared state: the seeded Random, chunk sizes, dictionaries, noise generators,
	 * Material maps and spawn options. The maps are appended to and never cleared, so calling
	 * initialize twice on one instance registers every Material twice.
	 */
	@Override
	public void initialize(World world, String options, int chunkSizeX, int chunkSizeY, int chunkSizeZ, BlockDictionary blockDict, TerrainFeatureDictionary featureDict) {

		// Every later draw comes from this stream. The same seed reproduces the same world only
		// when calls arrive in the same order.
		this.rand = new Random(world.getSeed());

		this.chunkSizeX = chunkSizeX;
		this.chunkSizeY = chunkSizeY;
		this.chunkSizeZ = chunkSizeZ;

		this.blockDict = blockDict;
		this.featureDict = featureDict;

		// Each generator is constructed from the shared Random in this order. temperature reads
		// noiseGen8, precipitation noiseGen9 and plates noiseGen1.
		this.noiseGen = new ImprovedNoiseRandom(rand);
		// noiseGen7 feeds surface() and gets setScale(0.05), the largest value of the nine,
		// against 0.00005 for the plates generator on the next line.
		this.noiseGen7 = new NoiseGeneratorPerlin(this.rand, 5).setScale(0.05);
		this.noiseGen1 = new NoiseGeneratorPerlin(this.rand, 5).setScale(0.00005);
		this.noiseGen2 = new NoiseGeneratorPerlin(this.rand, 2).setScale(0.0006);
		this.noiseGen3 = new NoiseGeneratorPerlin(this.rand, 6).setScale(0.004);
		this.noiseGen4 = new NoiseGeneratorPerlin(this.rand, 3).setScale(0.0001);
		this.noiseGen5 = new NoiseGeneratorPerlin(this.rand, 4).setScale(0.0005);
		this.noiseGen6 = new NoiseGeneratorPerlin(this.rand, 5).setScale(0.006);
		this.noiseGen8 = new NoiseGeneratorPerlin(this.rand, 2).setScale(0.0002);
		this.noiseGen9 = new NoiseGeneratorPerlin(this.rand, 2).setScale(0.0002);


		//convert surface blocks
		new Material(blockDict.getBlock("snow").getId())
				.maxTemp(VoxelTerrain.TEMP_COLD)
				.minPrecip(VoxelTerrain.PRECIP_HUMID)
				.minPlates(VoxelTerrain.PLATES_PLAINS)
				.encode();
		// Ice shares snow's temperature and precipitation limits but caps thermal at level 1
		// instead of needing plates 2 or more. An id with temperature 0, precipitation 2, plates
		// 2, thermal 0 and age 0 lists exactly these two blocks.
		new Material(blockDict.getBlock("ice").getId())
				.maxTemp(VoxelTerrain.TEMP_COLD)
				.minPrecip(VoxelTerrain.PRECIP_HUMID)
				.maxThermal(VoxelTerrain.THERMAL_SOME) //geothermal lower than threshold
				.encode();
		// Packed ice adds age 2 or more. In old cold columns it joins snow and ice in the same
		// lists, alongside soils such as dirt_podzol that also accept those levels.
		new Material(blockDict.getBlock("ice_packed").getId())
				.maxTemp(VoxelTerrain.TEMP_COLD)
				.minPrecip(VoxelTerrain.PRECIP_HUMID)
				.maxThermal(VoxelTerrain.THERMAL_SOME) //geothermal lower than threshold
				.minAge(VoxelTerrain.AGE_OLD)
				.encode();
		// Grass needs temperature at least 1, precipitation at least 1 and age at least 1; every
		// other property is left open.
		new Material(blockDict.getBlock("grass").getId())
				.minTemp(VoxelTerrain.TEMP_COOL)
				.minPrecip(VoxelTerrain.PRECIP_MOIST)
				.minAge(VoxelTerrain.AGE_YOUNG) //mature enough to have grass coverage
				.encode();
		// maxLift(LIFT_SUNK) and maxErosion(EROSION_NONE) both shift to level 0. Water is
		// therefore listed only for ids with uplift 0 and erosion 0, temperature 1 or more and
		// precipitation 3.
		new Material(blockDict.getBlock("water").getId())
				.minTemp(VoxelTerrain.TEMP_COOL) //not frozen
				.minPrecip(VoxelTerrain.PRECIP_WET)
				.maxLift(VoxelTerrain.LIFT_SUNK) //sunk
				.maxErosion(VoxelTerrain.EROSION_NONE) //flat and level
				.encode();
		new Material(blockDict.getBlock("dirt_podzol").getId())
				.minAge(VoxelTerrain.AGE_OLD) //ready for podzol
				.minPrecip(VoxelTerrain.PRECIP_HUMID) //humid enough to support some organic material in the dirt
				.encode();
		new Material(blockDict.getBlock("mycelium").getId())
				.minAge(VoxelTerrain.AGE_OLD) //ready for fungal mycelium laden dirt
				.maxPlates(VoxelTerrain.PLATES_SHALLOWS) //comparatively shadowed, possibly mountainous
				.minPrecip(VoxelTerrain.PRECIP_WET) //exceptionally humid and wet
				.minTemp(VoxelTerrain.TEMP_WARM) //not too cold
				.encode();
		// Dirt needs age 3, the top level. Ids that no block Material covers use generateChunk's
		// sand-or-dirt fallback; for example, temperature 0, precipitation 0, uplift 0 and thermal
		// 0 match none of these blocks.
		new Material(blockDict.getBlock("dirt").getId())
				.maxTemp(VoxelTerrain.TEMP_COOL) //not too warm
				.minPrecip(VoxelTerrain.PRECIP_HUMID) //precip high enough to support a good amount of organic matter in the top soil
				.minAge(VoxelTerrain.AGE_OLDEST) //default to dirt for old surfaces
				.encode();
		new Material(blockDict.getBlock("dirt_coarse").getId())
				.maxTemp(VoxelTerrain.TEMP_COOL) //not too warm
				.minPrecip(VoxelTerrain.PRECIP_MOIST) //precip high enough to support a good amount of organic matter in the top soil
				.minAge(VoxelTerrain.AGE_OLD) //default to dirt for old surfaces
				.encode();
		new Material(blockDict.getBlock("sand").getId())
				.maxPrecip(VoxelTerrain.PRECIP_MOIST) //precip low enough to allow sand, instead of dirt
				.minTemp(VoxelTerrain.TEMP_WARM) //temp hot enough for sand dunes
				.encode();
		new Material(blockDict.getBlock("sand_red").getId())
				.minAge(VoxelTerrain.AGE_OLD) //red sand from iron oxidation
				.maxPrecip(VoxelTerrain.PRECIP_DRY) //precip extremely low for sand instead of dirt
				.minTemp(VoxelTerrain.TEMP_WARM) //temp hot enough for red sand
				.minThermal(VoxelTerrain.THERMAL_MOST) //geothermal higher than threshold
				.encode();
		// Only the thermal range is set, so obsidian joins all 4^7 = 16384 ids with thermal level
		// 3 and competes with every other block listed there.
		new Material(blockDict.getBlock("obsidian").getId())
				.minThermal(VoxelTerrain.THERMAL_FULL) //geothermal higher than threshold
				.encode();
		// Gravel needs all four limits at once: age at most 1, temperature at most 1, uplift at
		// least 2 and precipitation at most 1.
		new Material(blockDict.getBlock("gravel").getId())
				.maxAge(VoxelTerrain.AGE_YOUNG) //gravel from weathering away surface material
				.maxTemp(VoxelTerrain.TEMP_COOL) //cool enough for enough freeze thaw degradation
				.minLift(VoxelTerrain.LIFT_HILLS) //uplift high enough to exhause existing surface materials easily through erosion
				.maxPrecip(VoxelTerrain.PRECIP_MOIST) //dry enough to exhaust existing moisture and organics
				.encode();

		//surface features
		new Material(this.getFeature("tree_oak", null), 0.01f)
				.minPrecip(VoxelTerrain.PRECIP_HUMID)
				.minTemp(VoxelTerrain.TEMP_WARM)
				.encode();
		// Setting both min and max to PRECIP_HUMID pins precipitation to level 2. The 0.005 chance
		// is scaled by populateChunk's age factor, giving 0.00375 at age 0.
		new Material(this.getFeature("tree_birch", null), 0.005f)
				.minPrecip(VoxelTerrain.PRECIP_HUMID)
				.maxPrecip(VoxelTerrain.PRECIP_HUMID)
				.minTemp(VoxelTerrain.TEMP_COOL)
				.encode();
		new Material(this.getFeature("tree_spruce", null), 0.03f)
				.minPrecip(VoxelTerrain.PRECIP_HUMID)
				.maxPrecip(VoxelTerrain.PRECIP_HUMID)
				.maxTemp(VoxelTerrain.TEMP_COOL)
				.minLift(VoxelTerrain.LIFT_HILLS) //uplift high enough for the mountain conifers
				.encode();
		new Material(this.getFeature("tree_spruce_tall", null), 0.02f)
				.minPrecip(VoxelTerrain.PRECIP_HUMID)
				.maxPrecip(VoxelTerrain.PRECIP_HUMID)
				.maxTemp(VoxelTerrain.TEMP_COOL)
				.minLift(VoxelTerrain.LIFT_HILLS) //uplift high enough for the mountain conifers
				.encode();
		new Material(this.getFeature("tree_acacia", null), 0.0005f)
				.minPrecip(VoxelTerrain.PRECIP_MOIST)
				.maxPrecip(VoxelTerrain.PRECIP_MOIST)
				.minTemp(VoxelTerrain.TEMP_WARM)
				.encode();
		new Material(this.getFeature("tree_oak_dark", null), 0.03f)
				.minPrecip(VoxelTerrain.PRECIP_HUMID)
				.maxPrecip(VoxelTerrain.PRECIP_HUMID)
				.minTemp(VoxelTerrain.TEMP_WARM)
				.minAge(VoxelTerrain.AGE_OLD) //old enough for the oldwoods
				.encode();
		new Material(this.getFeature("tree_jungle_mega", null), 0.04f)
				.minPrecip(VoxelTerrain.PRECIP_WET)
				.minTemp(VoxelTerrain.TEMP_HOT)
				.minAge(VoxelTerrain.AGE_OLDEST) //oldest for the mega jungle
				.encode();
		new Material(this.getFeature("tree_jungle", null), 0.03f)
				.minPrecip(VoxelTerrain.PRECIP_HUMID)
				.minTemp(VoxelTerrain.TEMP_HOT)
				.encode();
		// One feature name can be registered again with different options. The "vines" variant is
		// a separate Material, so a hot, wet, old id lists both jungle tree entries.
		new Material(this.getFeature("tree_jungle", "vines"), 0.03f)
				.minPrecip(VoxelTerrain.PRECIP_WET)
				.minTemp(VoxelTerrain.TEMP_HOT)
				.minAge(VoxelTerrain.AGE_OLD) //old for the weathered vines
				.encode();
		new Material(this.getFeature("shrub_jungle", null), 0.05f)
				.minPrecip(VoxelTerrain.PRECIP_WET)
				.minTemp(VoxelTerrain.TEMP_HOT)
				.minAge(VoxelTerrain.AGE_OLD)
				.encode();
		new Material(this.getFeature("tree_oak_swamp", null), 0.01f)
				.minPrecip(VoxelTerrain.PRECIP_WET)
				.minTemp(VoxelTerrain.TEMP_COOL)
				.maxLift(VoxelTerrain.LIFT_SUNK) //low for swampy wetlands
				.encode();
		new Material(this.getFeature("tree_spruce_mega", null), 0.02f)
				.minPrecip(VoxelTerrain.PRECIP_HUMID)
				.maxPrecip(VoxelTerrain.PRECIP_HUMID)
				.maxTemp(VoxelTerrain.TEMP_COOL)
				.minAge(VoxelTerrain.AGE_OLDEST) //old for the forests
				.encode();
		new Material(this.getFeature("tree_oak_big", null), 0.00001f)
				.minPrecip(VoxelTerrain.PRECIP_MOIST)
				.maxTemp(VoxelTerrain.TEMP_WARM)
				.minAge(VoxelTerrain.AGE_OLD) //old to support the savannah
				.encode();
		// Grass spans two precipitation levels, two temperature levels and uplift 0 to 2, so it
		// sits in 2*2*3*4^5 = 12288 feature lists.
		new Material(this.getFeature("grass", null), 0.03f)
				.minPrecip(VoxelTerrain.PRECIP_MOIST)
				.maxPrecip(VoxelTerrain.PRECIP_HUMID)
				.minTemp(VoxelTerrain.TEMP_COOL)
				.maxTemp(VoxelTerrain.TEMP_WARM)
				.maxLift(VoxelTerrain.LIFT_HILLS) //low enough for grasslands
				.encode();
		new Material(this.getFeature("fern", null), 0.03f)
				.minPrecip(VoxelTerrain.PRECIP_HUMID)
				.maxPrecip(VoxelTerrain.PRECIP_WET)
				.minTemp(VoxelTerrain.TEMP_COOL)
				.maxLift(VoxelTerrain.LIFT_HILLS) //low enough for ferns
				.minAge(VoxelTerrain.AGE_OLD) //old enough to support droopy ferns
				.encode();
		new Material(this.getFeature("cactus", null), 0.0005f)
				.maxPrecip(VoxelTerrain.PRECIP_DRY)
				.minTemp(VoxelTerrain.TEMP_WARM)
				.encode();
		new Material(this.getFeature("bush_dead", null), 0.005f)
				.maxPrecip(VoxelTerrain.PRECIP_DRY)
				.encode();
		new Material(this.getFeature("blob", null), 0.008f)
				.minPrecip(VoxelTerrain.PRECIP_HUMID)
				.minLift(VoxelTerrain.LIFT_HILLS) //high enough for medium hills
				.minRock(VoxelTerrain.ROCK_SOFT)
				.encode();
		new Material(this.getFeature("reed", null), 0.03f)
				.minTemp(VoxelTerrain.TEMP_WARM)
				.maxLift(VoxelTerrain.LIFT_LEVEL) //low enough for limnic reeds
				.encode();
		// The flower feature takes the block id as a decimal string in its options, so each flower
		// colour is its own Material. Pinning uplift to LIFT_LEVEL limits dandelions to ids at
		// uplift level 1.
		new Material(this.getFeature("flower", String.valueOf(blockDict.getBlock("flower_dandelion").getId())), 0.001f)
				.minLift(VoxelTerrain.LIFT_LEVEL)
				.maxLift(VoxelTerrain.LIFT_LEVEL)
				.encode();
		new Material(this.getFeature("waterlily", null), 0.003f)
				.minTemp(VoxelTerrain.TEMP_WARM)
				.minPrecip(VoxelTerrain.PRECIP_WET)
				.maxLift(VoxelTerrain.LIFT_LEVEL) //low enough for wet lilies
				.minAge(VoxelTerrain.AGE_OLD) //old enough to support water lilies
				.encode();
		new Material(this.getFeature("flower", String.valueOf(blockDict.getBlock("flower_tulip_white").getId())), 0.0005f)
				.maxTemp(VoxelTerrain.TEMP_COLD)
				.encode();
		new Material(this.getFeature("flower", String.valueOf(blockDict.getBlock("flower_tulip_pink").getId())), 0.0005f)
				.minTemp(VoxelTerrain.TEMP_COOL)
				.maxTemp(VoxelTerrain.TEMP_COOL)
				.encode();
		new Material(this.getFeature("flower", String.valueOf(blockDict.getBlock("flower_tulip_orange").getId())), 0.0005f)
				.minTemp(VoxelTerrain.TEMP_WARM)
				.maxTemp(VoxelTerrain.TEMP_WARM)
				.encode();
		new Material(this.getFeature("flower", String.valueOf(blockDict.getBlock("flower_tulip_red").getId())), 0.0005f)
				.minTemp(VoxelTerrain.TEMP_HOT)
				.encode();
		new Material(this.getFeature("flower", String.valueOf(blockDict.getBlock("flower_oxeye_daisy").getId())), 0.0005f)
				.minPrecip(VoxelTerrain.PRECIP_HUMID)
				.maxPrecip(VoxelTerrain.PRECIP_HUMID)
				.encode();
		new Material(this.getFeature("flower", String.valueOf(blockDict.getBlock("flower_orchid_blue").getId())), 0.0005f)
				.minPrecip(VoxelTerrain.PRECIP_WET)
				.encode();
		new Material(this.getFeature("flower", String.valueOf(blockDict.getBlock("flower_allium").getId())), 0.0005f)
				.maxLift(VoxelTerrain.LIFT_SUNK) //low enough for swamp allium
				.encode();
		new Material(this.getFeature("flower", String.valueOf(blockDict.getBlock("flower_poppy").getId())), 0.0005f)
				.minLift(VoxelTerrain.LIFT_HILLS) //high enough for mountain poppies
				.maxLift(VoxelTerrain.LIFT_HILLS)
				.encode();
		new Material(this.getFeature("pumpkin", null), 0.00002f)
				.minThermal(VoxelTerrain.THERMAL_SOME) //high enough for the pumpkin patches
				.maxThermal(VoxelTerrain.THERMAL_SOME)
				.encode();
		new Material(this.getFeature("melon", null), 0.00002f)
				.minThermal(VoxelTerrain.THERMAL_MOST) //high enough for the melon fields
				.maxThermal(VoxelTerrain.THERMAL_MOST)
				.encode();
		new Material(this.getFeature("flower", String.valueOf(blockDict.getBlock("flower_azure_bluet").getId())), 0.0005f)
				.minAge(VoxelTerrain.AGE_YOUNG) //young only
				.maxAge(VoxelTerrain.AGE_YOUNG)
				.encode();
		new Material(this.getFeature("mushroom_red", null), 0.00006f)
				.minAge(VoxelTerrain.AGE_OLD) //old enough for the redcaps
				.maxAge(VoxelTerrain.AGE_OLD)
				.encode();
		new Material(this.getFeature("mushroom_brown", null), 0.00006f)
				.minAge(VoxelTerrain.AGE_OLDEST) //oldest for the brown shrooms
				.encode();
		// maxRock(ROCK_SEDIMENTARY) alone leaves minRock at 0, so the range covers rock level 0
		// only.
		new Material(this.getFeature("rock", "sandstone"), 0.000008f)
				.maxRock(VoxelTerrain.ROCK_SEDIMENTARY)
				.encode();
		// Setter order does not matter before encode. Here max is set before min, and the range
		// becomes level 1 only.
		new Material(this.getFeature("rock", "stone"), 0.000008f)
				.maxRock(VoxelTerrain.ROCK_SOFT)
				.minRock(VoxelTerrain.ROCK_SOFT)
				.encode();
		new Material(this.getFeature("rock", "stone_granite"), 0.000008f)
				.maxRock(VoxelTerrain.ROCK_HARD)
				.minRock(VoxelTerrain.ROCK_HARD)
				.encode();
		new Material(this.getFeature("rock", "stone_diorite"), 0.000008f)
				.minRock(VoxelTerrain.ROCK_IGNEOUS)
				.encode();
		new Material(this.getFeature("rock", "ice_packed"), 0.00001f)
				.maxTemp(VoxelTerrain.TEMP_COLD)
				.encode();
		// With no ranges set, flint is in all 65536 feature lists and is a candidate in every
		// column that populateChunk decorates.
		new Material(this.getFeature("flint", null), 0.0005f)
				.encode();
		new Material(this.getFeature("wheat", null), 0.0005f)
				.minTemp(VoxelTerrain.TEMP_COOL)
				.maxTemp(VoxelTerrain.TEMP_WARM)
				.minPrecip(VoxelTerrain.PRECIP_MOIST) //therefore dry
				.maxPrecip(VoxelTerrain.PRECIP_MOIST)
				.encode();
		new Material(this.getFeature("potato", null), 0.0005f)
				.maxTemp(VoxelTerrain.TEMP_COOL)
				.minPrecip(VoxelTerrain.PRECIP_MOIST)
				.maxPrecip(VoxelTerrain.PRECIP_HUMID)
				.encode();
		new Material(this.getFeature("tomato", null), 0.0005f)
				.minTemp(VoxelTerrain.TEMP_WARM) //therefore hot
				.minPrecip(VoxelTerrain.PRECIP_MOIST)
				.maxPrecip(VoxelTerrain.PRECIP_HUMID)
				.encode();
		new Material(this.getFeature("grape", null), 0.0005f)
				.minTemp(VoxelTerrain.TEMP_COOL) //therefore warm
				.maxTemp(VoxelTerrain.TEMP_COOL)
				.maxPrecip(VoxelTerrain.PRECIP_MOIST) //lower precipitation
				.encode();
		new Material(this.getFeature("blueberry", null), 0.0002f)
				.maxTemp(VoxelTerrain.TEMP_COOL) //cooler
				.minPrecip(VoxelTerrain.PRECIP_HUMID) //higher precipitation default
				.encode();
		new Material(this.getFeature("cantaloupe", null), 0.0005f)
				.minTemp(VoxelTerrain.TEMP_HOT) //therefore hot
				.minPrecip(VoxelTerrain.PRECIP_MOIST)
				.maxPrecip(VoxelTerrain.PRECIP_HUMID)
				.encode();
		new Material(this.getFeature("corn", null), 0.0005f)
				.minTemp(VoxelTerrain.TEMP_WARM) //therefore hot
				.maxTemp(VoxelTerrain.TEMP_WARM)
				.minPrecip(VoxelTerrain.PRECIP_MOIST)
				.maxPrecip(VoxelTerrain.PRECIP_HUMID)
				.encode();
		new Material(this.getFeature("rhubarb", null), 0.0002f)
				.maxTemp(VoxelTerrain.TEMP_COOL) //therefore cool
				.minPrecip(VoxelTerrain.PRECIP_HUMID) //higher precipitation default
				.encode();
		new Material(this.getFeature("rice", null), 0.0005f)
				.minTemp(VoxelTerrain.TEMP_WARM) //therefore hot
				.minPrecip(VoxelTerrain.PRECIP_WET)
				.maxLift(VoxelTerrain.LIFT_LEVEL) //require flat and low
				.encode();
		new Material(this.getFeature("soybean", null), 0.0005f)
				.minTemp(VoxelTerrain.TEMP_COOL) //therefore warm
				.maxTemp(VoxelTerrain.TEMP_WARM)
				.minPrecip(VoxelTerrain.PRECIP_MOIST)
				.maxPrecip(VoxelTerrain.PRECIP_HUMID)
				.encode();
		new Material(this.getFeature("mushroom_white", null), 0.0005f)
				.minTemp(VoxelTerrain.TEMP_COOL)
				.maxTemp(VoxelTerrain.TEMP_WARM)
				.minPrecip(VoxelTerrain.PRECIP_HUMID)
				.encode();
		new Material(this.getFeature("tree_almond", null), 0.00001f)
				.maxPrecip(VoxelTerrain.PRECIP_MOIST) //dry default
				.minTemp(VoxelTerrain.TEMP_COOL) //therefore warm
				.maxTemp(VoxelTerrain.TEMP_WARM)
				.encode();
		new Material(this.getFeature("tree_apple", null), 0.00002f)
				.minTemp(VoxelTerrain.TEMP_WARM) //therefore hot
				.maxTemp(VoxelTerrain.TEMP_WARM)
				.minPrecip(VoxelTerrain.PRECIP_HUMID) //humid default
				.maxPrecip(VoxelTerrain.PRECIP_HUMID)
				.encode();
		new Material(this.getFeature("tree_banana", null), 0.00008f)
				.minTemp(VoxelTerrain.TEMP_WARM) //therefore hot
				.minPrecip(VoxelTerrain.PRECIP_WET)
				.encode();
		new Material(this.getFeature("tree_coconut", null), 0.00008f)
				.minTemp(VoxelTerrain.TEMP_WARM) //therefore hot
				.minPrecip(VoxelTerrain.PRECIP_WET)
				.maxPlates(VoxelTerrain.PLATES_PLAINS) //up to plains
				.encode();
		new Material(this.getFeature("tree_fig", null), 0.00001f)
				.minTemp(VoxelTerrain.TEMP_HOT) //therefore hot humid
				.maxPrecip(VoxelTerrain.PRECIP_MOIST)
				.maxLift(VoxelTerrain.LIFT_LEVEL) //level
				.encode();
		new Material(this.getFeature("tree_olive", null), 0.00001f)
				.minTemp(VoxelTerrain.TEMP_WARM) //therefore hot
				.maxPrecip(VoxelTerrain.PRECIP_DRY)
				.encode();
		new Material(this.getFeature("tree_lemon", null), 0.00002f)
				.minTemp(VoxelTerrain.TEMP_HOT) //therefore hot
				.minPrecip(VoxelTerrain.PRECIP_HUMID) //humid default
				.encode();

		// A null options string becomes empty, so the startsWith call below and the equals calls
		// in getSpawn always have a string.
		if (options != null) {
			this.options = options;
		} else {
			this.options = "";
		}
		// properties is always created. It stays empty unless options starts with "properties", so
		// getSpawn can query it with defaults either way.
		this.properties = new Properties();
		if (this.options.startsWith("properties")) {
			try {
				// Parsed in java.util.Properties format: "properties\ntempMin=0.2\nelevMin=10"
				// yields tempMin and elevMin. A failure only prints the stack trace and keeps
				// whatever keys were read.
				this.properties.load(new StringReader(this.options));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Each property method samples one generator at integer block coordinates. surface adds local
	 * relief in the height formulas and also selects some surface and lava cases by its sign.
	 */
	private final double surface(int x, int z) {
		return noiseGen7.noise(x, z);
	}

	/**
	 * Temperature and precipitation come from noiseGen8 and noiseGen9, which were built with
	 * identical arguments one after another from the Random.
	 */
	private final double temperature(int x, int z) {
		return noiseGen8.noise(x, z);
	}

	private final double precipitation(int x, int z) {
		return noiseGen9.noise(x, z);
	}

	private final double uplift(int x, int z) {
		return noiseGen3.noise(x, z);
	}

	private final double erosion(int x, int z) {
		return noiseGen6.noise(x, z);
	}

	private final double geothermal(int x, int z) {
		return noiseGen4.noise(x, z);
	}

	private final double age(int x, int z) {
		return noiseGen5.noise(x, z);
	}

	/**
	 * Plates set the base height: the ground's elevation starts at 500 times this value.
	 */
	private final double plates(int x, int z) {
		return noiseGen1.noise(x, z);
	}

	private final double rock(int x, int z) {
		return noiseGen2.noise(x, z);
	}

	/**
	 * Writes a spawn point into position[0], [1] and [2] as x, y and z. It reads range limits from
	 * the properties, then tests up to 80192 candidate columns and stops at the first whose raw
	 * noise values and estimated height all fall in range. Each candidate is the named location if
	 * options names one, otherwise a random point. If no candidate passes, the last one is kept. y
	 * is set 32 blocks above the estimated surface, or to 32 when that surface is below zero.
	 */
	@Override
	public void getSpawn(int[] position) {
		// Holds the height of the last candidate tested, which sets position[1] after the loop.
		int surfaceElev = 0;
		double tempMin = -1024;
		double tempMax = 1024;
		double precipMin = -1024;
		double precipMax = 1024;
		double liftMin = -1024;
		double liftMax = 1024;
		double erosionMin = -1024;
		double erosionMax = 1024;
		double thermalMin = -1024;
		double thermalMax = 1024;
		double ageMin = -1024;
		double ageMax = 1024;
		double plateMin = -1024;
		double plateMax = 1024;
		double rockMin = -1024;
		double rockMax = 1024;
		double elevMin = -1024;
		double elevMax = 1024;

		// Keys are parsed in this order. A value that is not a number aborts the rest: earlier
		// keys keep their parsed values and later keys keep their defaults.
		try {
			tempMin = Double.parseDouble(properties.getProperty("tempMin", String.valueOf(tempMin)));
			tempMax = Double.parseDouble(properties.getProperty("tempMax", String.valueOf(tempMax)));
			precipMin = Double.parseDouble(properties.getProperty("precipMin", String.valueOf(precipMin)));
			precipMax = Double.parseDouble(properties.getProperty("precipMax", String.valueOf(precipMax)));
			liftMin = Double.parseDouble(properties.getProperty("liftMin", String.valueOf(liftMin)));
			liftMax = Double.parseDouble(properties.getProperty("liftMax", String.valueOf(liftMax)));
			erosionMin = Double.parseDouble(properties.getProperty("erosionMin", String.valueOf(erosionMin)));
			erosionMax = Double.parseDouble(properties.getProperty("erosionMax", String.valueOf(erosionMax)));
			thermalMin = Double.parseDouble(properties.getProperty("thermalMin", String.valueOf(thermalMin)));
			thermalMax = Double.parseDouble(properties.getProperty("thermalMax", String.valueOf(thermalMax)));
			ageMin = Double.parseDouble(properties.getProperty("ageMin", String.valueOf(ageMin)));
			ageMax = Double.parseDouble(properties.getProperty("ageMax", String.valueOf(ageMax)));
			plateMin = Double.parseDouble(properties.getProperty("plateMin", String.valueOf(plateMin)));
			plateMax = Double.parseDouble(properties.getProperty("plateMax", String.valueOf(plateMax)));
			rockMin = Double.parseDouble(properties.getProperty("rockMin", String.valueOf(rockMin)));
			rockMax = Double.parseDouble(properties.getProperty("rockMax", String.valueOf(rockMax)));
			elevMin = Double.parseDouble(properties.getProperty("elevMin", String.valueOf(elevMin)));
			elevMax = Double.parseDouble(properties.getProperty("elevMax", String.valueOf(elevMax)));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		// Plates default to -0.1..0.4 only when neither plateMin nor plateMax was given. Setting
		// just one leaves the other at its ±1024 default.
		if (plateMin == -1024 && plateMax == 1024) {
			plateMin = -0.1;
			plateMax = 0.4;
		}

		// For a named option, every pass tries the same coordinates; only the random case draws
		// new ones.
		for (int i = 0; i < 80192; i++) {

			//detect correct options and record values
			long xSpawn = Long.MAX_VALUE;
			// Long.MAX_VALUE marks that no named location matched.
			long ySpawn = Long.MAX_VALUE;
			// options must equal a name exactly, including case. Anything else, including a
			// properties string, falls through to random points.
			if (options.equals("shire")) {
				xSpawn = 824L;
				ySpawn = 732L; // shire
			} else if (options.equals("mordor")) {
				xSpawn = 1470L;
				ySpawn = 1132L; // mordor
			} else if (options.equals("misty mountains")) {
				xSpawn = 1149L;
				ySpawn = 917L; // misty mountains
			} else if (options.equals("north")) {
				xSpawn = 741L;
				ySpawn = 329L; // north
			} else if (options.equals("rauros")) {
				xSpawn = 1354L;
				ySpawn = 1134L; // rauros
			} else if (options.equals("moria west gate")) {
				xSpawn = 1134L;
				ySpawn = 872L; // moria west gate
			} else if (options.equals("isengard")) {
				xSpawn = 1103L;
				ySpawn = 1053L; // isengard
			} else if (options.equals("gondor")) {
				xSpawn = 1420L;
				ySpawn = 1247L; // gondor
			} else if (options.equals("lonely mountain")) {
				xSpawn = 1465L;
				ySpawn = 610L; // lonely mountain
			}
			if (xSpawn != Long.MAX_VALUE) { // map locations provided
				// Named map coordinates are shifted by the offsets, scaled by 100 and cut to 32
				// bits. "mordor" gives x = (1470 - 824) * 100 = 64600 and z = (1132 - 732) * 100 =
				// 40000. "north" gives x = -8300, which comes out of the mask and int cast
				// unchanged.
				position[0] = (int) ((xSpawn - ME_OFFSET_X) * 100 & 0xffffffffL);
				position[2] = (int) ((ySpawn - ME_OFFSET_Y) * 100 & 0xffffffffL);
			} else { //random point
				// Random x and z are uniform in -32768..32767, and each pass draws two values from
				// the shared Random.
				position[0] = rand.nextInt(65536) - 32768;
				position[2] = rand.nextInt(65536) - 32768;
			}

			// read values at spawn coordinates
			double plate = plates(position[0], position[2]);
			double rock = rock(position[0], position[2]);
			double lift = uplift(position[0], position[2]);
			double thermal = geothermal(position[0], position[2]);
			double age = age(position[0], position[2]);
			double erosion = erosion(position[0], position[2]);

			double temperature = temperature(position[0], position[2]);
			double percipitation = precipitation(position[0], position[2]);

			//calculate ground level at spawn coordinates, to test against elevMin and elevMax
			double surface = surface(position[0], position[2]);
			// The range tests above use raw noise values, but the elevation test uses this
			// computed height in blocks.
			surfaceElev = getSurfaceElevation(plate, rock, lift, age, erosion, surface);

			if (
					//test all provided values. no provided values default +/-1024, which naturally resolve true when translate to matching values double -1024 to 1024.
					(temperature >= tempMin && temperature <= tempMax) &&
							(percipitation >= precipMin && percipitation <= precipMax) &&
							(lift >= liftMin && lift <= liftMax) &&
							(erosion >= erosionMin && erosion <= erosionMax) &&
							(thermal >= thermalMin && thermal <= thermalMax) &&
							(age >= ageMin && age <= ageMax) &&
							(plate >= plateMin && plate <= plateMax) &&
							(rock >= rockMin && rock <= rockMax) &&
							(surfaceElev >= elevMin && surfaceElev <= elevMax)
					) { // point satisfies spawn requirements
				// Leaves position[0] and position[2] at the accepted point.
				break;
			}
		}

		// A surface at 150 gives y 182; a surface at -40, below zero, gives y 32.
		position[1] = surfaceElev >= 0 ? surfaceElev + 32 : 32; // calculate based on seabed and surface

	}

	// ground level for the given terrain parameters
	private int getSurfaceElevation(double plate, double rock, double lift, double age, double erosion, double surface) {

		// relief between plateaus, mountains, and flood plains
		int surfaceDepth = (int) (((surface + 1) * (lift > -0.5 ? (lift + 0.5) : 0)) * 25 + (age + 0.5) * 50);
		// surfaceDepth is the soil thickness above the base elevation. Surface 0, lift 0.5 and age
		// 0.1 give (1 * 1) * 25 + 0.6 * 50 = 55. Uplift at or below -0.5 drops the first term, and
		// the clamp keeps at least one layer.
		if (surfaceDepth < 1) {
			surfaceDepth = 1;
		}

		//erosion valleys
		double erosionFactor = surface * 2;
		// These three steps give erosionFactor = 1 - max(|2 * surface|, 0.1). Surface 0.2 gives
		// 0.6 and surface 0.02 gives 0.9. Any |surface| of 0.5 or more gives 0 or less, which
		// switches the erosion cut off.
		if (erosionFactor > 0) {
			erosionFactor = -erosionFactor;
		}
		if (erosionFactor > -0.1) {
			erosionFactor = -0.1;
		}
		erosionFactor = 1 + erosionFactor;

		// erosion relief
		int erosionDepth;
		// Softer rock bands cut deeper for each unit of positive erosion. Erosion 0.5 removes 100,
		// 80, 65 or 55 blocks for rock below -0.5, below 0, below 0.5 and above; erosion at or
		// below 0 removes nothing.
		if (rock < -0.5) {
			erosionDepth = erosion > 0 ? (int) (200 * erosion) : 0;
		} else if (rock < 0) {
			erosionDepth = erosion > 0 ? (int) (160 * erosion) : 0;
		} else if (rock < 0.5) {
			erosionDepth = erosion > 0 ? (int) (130 * erosion) : 0;
		} else {
			erosionDepth = erosion > 0 ? (int) (110 * erosion) : 0;
		}

		// base elevation
		double elevation = plate * 500 + (lift > 0 ? lift * 500 : 0);

		// Plate 0.2 and lift 0.1 give a base of 100 + 50 = 150, plus a depth of 55 makes 205. An
		// erosionFactor of 0.6 with an erosionDepth of 80 then cuts 48, leaving 157.
		int surfaceElev = (int) (elevation + surfaceDepth);
		if (erosionFactor > 0) {
			surfaceElev = (int) (surfaceElev - (erosionFactor * erosionDepth));
		}

		return surfaceElev;
	}

	/**
	 * Fills one chunk column by column. For each (x, z) it buckets the eight noise values into a
	 * packed id and computes soil depth, erosion cut and base height with the formulas of
	 * getSurfaceElevation, plus a cliff drop. It then derives a lava ceiling and a rock ceiling
	 * and writes each y from the bottom up: lava, rock strata, soil with its top block, fresh
	 * water or ice, and salt water below 0. Positions above all of these are not written.
	 */
	@Override
	public void generateChunk(World world, int blockX, int blockY, int blockZ) {

		// A null world returns before any Random draw, so the shared stream is not advanced.
		if (world == null) {
			return;
		}

		for (int x = 0; x < chunkSizeX; x++) {
			int xOffset = blockX + x;

			for (int z = 0; z < chunkSizeZ; z++) {
				int zOffset = blockZ + z;

				// populate material parameters for zone
				int id = 0;
				// One jitter per column, shared by all eight properties, blurs the borders between
				// levels. Plate 0.45 with r 0.07 gives 0.52 and PLATES_PLATEAU, while r -0.03
				// gives PLATES_PLAINS. The unjittered values are still used for heights and strata
				// below.
				double r = rand.nextDouble() * 0.2 - 0.1; // variation of 0.1; target value 0.0
				double plate = plates(xOffset, zOffset);
				if (plate + r < -0.5) {
					id |= VoxelTerrain.PLATES_OCEAN; // offshore, "abyssal plain"
				} else if (plate + r < 0) {
					id |= VoxelTerrain.PLATES_SHALLOWS; // offshore
				} else if (plate + r < 0.5) {
					id |= VoxelTerrain.PLATES_PLAINS; // coastline, plains, meadow
				} else {
					id |= VoxelTerrain.PLATES_PLATEAU; // inland interior, "mesa"
				}
				double rock = rock(xOffset, zOffset);
				if (rock + r < -0.5) {
					id |= VoxelTerrain.ROCK_SEDIMENTARY; // mountain weathering, "clay"
				} else if (rock + r < 0) {
					id |= VoxelTerrain.ROCK_SOFT; // mountain weathering
				} else if (rock + r < 0.5) {
					id |= VoxelTerrain.ROCK_HARD; // mountain weathering
				} else {
					id |= VoxelTerrain.ROCK_IGNEOUS; // highlands, hard rock, "scabland"
				}
				double lift = uplift(xOffset, zOffset);
				if (lift + r < -0.5) {
					id |= VoxelTerrain.LIFT_SUNK; // very low, "lagoons"
				} else if (lift + r < 0) {
					id |= VoxelTerrain.LIFT_LEVEL; // low, rolling hills
				} else if (lift + r < 0.5) {
					id |= VoxelTerrain.LIFT_HILLS; // high, "foothills"
				} else {
					id |= VoxelTerrain.LIFT_MOUNTAINS; // very high, "alpine"
				}
				double thermal = geothermal(xOffset, zOffset);
				if (thermal + r < -0.5) {
					id |= VoxelTerrain.THERMAL_NONE; // quenched, "dead"
				} else if (thermal + r < 0) {
					id |= VoxelTerrain.THERMAL_SOME; // some thermal activity
				} else if (thermal + r < 0.5) {
					id |= VoxelTerrain.THERMAL_MOST; // high thermal activity
				} else {
					id |= VoxelTerrain.THERMAL_FULL; // steaming, "volcanic"
				}
				double age = age(xOffset, zOffset);
				if (age + r < -0.5) {
					id |= VoxelTerrain.AGE_YOUNGEST; // current floodplain, "alluvium"
				} else if (age + r < 0) {
					id |= VoxelTerrain.AGE_YOUNG; // recent floodplain
				} else if (age + r < 0.5) {
					id |= VoxelTerrain.AGE_OLD; // past floodplain
				} else {
					id |= VoxelTerrain.AGE_OLDEST; // ancient floodplain, "terrace deposits"
				}
				double erosion = erosion(xOffset, zOffset);
				if (erosion + r < -0.5) {
					id |= VoxelTerrain.EROSION_NONE; // not eroding, "constructing"
				} else if (erosion + r < 0) {
					id |= VoxelTerrain.EROSION_SOME; // some erosion
				} else if (erosion + r < 0.5) {
					id |= VoxelTerrain.EROSION_MOST; // most erosion
				} else {
					id |= VoxelTerrain.EROSION_FULL; // heavy erosion, "valley"
				}

				double temperature = temperature(xOffset, zOffset);
				if (temperature + r < -0.5) {
					id |= VoxelTerrain.TEMP_COLD; // arctic
				} else if (temperature + r < 0) {
					id |= VoxelTerrain.TEMP_COOL; // temperate
				} else if (temperature + r < 0.5) {
					id |= VoxelTerrain.TEMP_WARM; // warm
				} else {
					id |= VoxelTerrain.TEMP_HOT; // tropical, "equatorial"
				}
				double precipitation = precipitation(xOffset, zOffset);
				if (precipitation + r < -0.5) {
					id |= VoxelTerrain.PRECIP_DRY; // arid, "badlands"
				} else if (precipitation + r < 0) {
					id |= VoxelTerrain.PRECIP_MOIST; // seasonal
				} else if (precipitation + r < 0.5) {
					id |= VoxelTerrain.PRECIP_HUMID; // steady
				} else {
					id |= VoxelTerrain.PRECIP_WET; // wetland, "swamp"
				}

				// relief between plateaus, mountains, and flood plains
				double surface = surface(xOffset, zOffset);
				// Same soil-depth formula as getSurfaceElevation, using this column's raw lift,
				// age and surface.
				int surfaceDepth = (int) (((surface + 1) * (lift > -0.5 ? (lift + 0.5) : 0)) * 25 + (age + 0.5) * 50);
				if (surfaceDepth < 1) {
					surfaceDepth = 1;
				}

				//erosion valleys
				double erosionFactor = surface * 2;
				if (erosionFactor > 0) {
					erosionFactor = -erosionFactor;
				}
				if (erosionFactor > -0.1) {
					erosionFactor = -0.1;
				}
				erosionFactor = 1 + erosionFactor;

				// erosion relief
				int erosionDepth;
				if (rock < -0.5) {
					erosionDepth = erosion > 0 ? (int) (200 * erosion) : 0;
				} else if (rock < 0) {
					erosionDepth = erosion > 0 ? (int) (160 * erosion) : 0;
				} else if (rock < 0.5) {
					erosionDepth = erosion > 0 ? (int) (130 * erosion) : 0;
				} else {
					erosionDepth = erosion > 0 ? (int) (110 * erosion) : 0;
				}

				// base elevation
				int elevation = (int) (plate * 500 + (lift > 0 ? lift * 500 : 0));

				int surfaceElev = elevation + surfaceDepth;
				// surfaceElevMod is the carved ground. surfaceElev keeps the uncarved height,
				// which the water test below uses to flood eroded valleys and cliffs.
				int surfaceElevMod = surfaceElev;
				if (erosionFactor > 0) {
					surfaceElevMod = (int) (surfaceElevMod - (erosionFactor * erosionDepth));
				}

				// Uplift below -0.5 drops the ground further: lift -0.7 removes (0.7 - 0.5) * 200
				// = 40 blocks.
				if (lift < -0.5) { // cliff
					surfaceElevMod = (int) (surfaceElevMod - ((-lift - 0.5) * 200));
				}

				// The lava ceiling sits 800 blocks under the base, raised by 1080 for each unit of
				// positive thermal. Thermal 0.5 puts it 260 below the base. Thermal above about
				// 0.74 would put it above the base, which the next check clamps back to elevation.
				int mantle = elevation - (int) (800 - (thermal > 0 ? thermal * 1080 : 0));
				if (mantle > elevation) {
					mantle = elevation;
				}
				// The lava must also stay below the ground. When it reaches surfaceElevMod, lava
				// fills the column to one block under the surface.
				if (mantle >= surfaceElevMod) { // lava lake
					mantle = surfaceElevMod - 1;
				}

				// This runs after the mantle step so the lava ceiling uses the original base
				// height. When erosion or a cliff has pushed the ground to or below the base, or
				// uplift is 0.5 or more, the rock ceiling moves to one below the ground, leaving
				// only the top layer for soil.
				if (elevation >= surfaceElevMod || lift >= 0.5) { //submerged crust
					elevation = surfaceElevMod - 1;
				}

				// Layers run bottom up, so the block under each layer in this chunk was written on
				// the previous pass.
				for (int y = 0; y < chunkSizeY; y++) {
					int yOffset = blockY + y;

					// type is only read in the rock branch, and every path there reassigns it.
					Block type = blockDict.getBlock("air");
					// Branches are tested in order, so lava wins where the lava and rock ceilings
					// overlap, and each y gets at most one block.
					if (yOffset <= mantle) { // earth mantle
						// The surface step later checks for this lava id under the top block to
						// place obsidian.
						world.setBlock(xOffset, yOffset, zOffset, blockDict.getBlock("lava").getId(), false);
					} else if (yOffset <= elevation) {
						// generate geology
						if (rock < -0.5) { // sedimentary weathering, "clay"
							// In the sedimentary band, clay odds rise with negative lift and age,
							// and salt odds with negative lift and positive temperature.
							double clayMod1 = (lift < 0) ? -lift : 0;
							double clayMod2 = (age < 0) ? -age : 0;
							double saltMod1 = (lift < 0) ? -lift : 0;
							double saltMod2 = (temperature > 0) ? temperature : 0;
							// oilMod1 simplifies to plate * 404 - 128, the one layer where oil can
							// form. Plate -0.2 gives -208.8, which the casts below turn into layer
							// -208.
							double oilMod1 = plate * 500 - 128 - plate * 96;
							double oilMod2 = (plate < 0) ? -plate : 0;

							// The top two rock layers of dry columns (precipitation below 0.1)
							// become salt or hardened clay. Lift -0.5 and temperature 0.5 give a
							// salt chance of 0.2 + 0.1 + 0.1 = 0.4 at the top and 0.2 one layer
							// down.
							if (yOffset == elevation && precipitation < 0.1) {
								if (rand.nextFloat() < 0.2 + saltMod1 * 0.2 + saltMod2 * 0.2) {
									type = blockDict.getBlock("salt_block");
								} else {
									type = blockDict.getBlock("clay_hardened");
								}
							} else if (yOffset == elevation - 1 && precipitation < 0.1) {
								if (rand.nextFloat() < 0.1 + saltMod1 * 0.1 + saltMod2 * 0.1) {
									type = blockDict.getBlock("salt_block");
								} else {
									type = blockDict.getBlock("clay_hardened");
								}
							} else if (yOffset == (int) oilMod1) {
								// Oil needs a layer below -1, negative surface, high age and low
								// precipitation. A deeper plate (larger oilMod2) eases both the
								// age and the precipitation limits by 0.2 per unit.
								if ((yOffset < -1) && (surface < 0) && (age > 0.5 - 0.2 * oilMod2) && (precipitation < -0.3 + 0.2 * oilMod2)) {
									type = blockDict.getBlock("oil");
								} else {
									type = blockDict.getBlock("clay_hardened");
								}
							} else if (yOffset + 1 == (int) oilMod1) {
								if ((yOffset < -1) && (surface < 0) && (age > 0.7 - 0.2 * oilMod2) && (precipitation < -0.5 + 0.2 * oilMod2)) {
									type = blockDict.getBlock("oil");
								} else {
									type = blockDict.getBlock("clay_hardened");
								}
							} else if (yOffset % 17 == 0) {
								type = blockDict.getBlock("clay_hardened_stained_orange");
							} else if (yOffset % 15 == 0) {
								type = blockDict.getBlock("clay_hardened_stained_red");
							} else if (yOffset % 13 == 0) {
								type = blockDict.getBlock("clay_hardened_stained_gray");
							} else if (yOffset % 11 == 0) {
								type = blockDict.getBlock("clay_hardened_stained_silver");
							} else if (yOffset % 9 == 0) {
								type = blockDict.getBlock("clay_hardened_stained_brown");
							} else if (yOffset % 19 == 0) {
								type = blockDict.getBlock("clay_hardened_stained_yellow");
							} else if (yOffset % 7 == 0 && yOffset > elevation - 16) {
								if (precipitation > -0.1 && rand.nextFloat() < 0.2 + clayMod1 * 0.2 + clayMod2 * 0.2) {
									type = blockDict.getBlock("clay");
								} else {
									type = blockDict.getBlock("clay_hardened_stained_white");
								}
							} else {
								type = blockDict.getBlock("sandstone");
							}
						} else if (rock < 0) { // mountain weathering, "cobblestone", etc
							// Coal odds rise with positive precipitation and negative lift; iron
							// odds rise with negative erosion and positive thermal.
							double coalMod1 = precipitation > 0 ? precipitation : 0;
							double coalMod2 = (lift < 0) ? -lift : 0;
							double ironMod1 = erosion < 0 ? -erosion : 0;
							double ironMod2 = thermal > 0 ? thermal : 0;

							// Cobblestone every 12th layer is tested first, so layer 660, a
							// multiple of both 12 and 55, is cobblestone rather than a coal
							// candidate. Gravel every 16th layer comes after the coal bands, so
							// layer 880 remains a coal candidate.
							if (yOffset % 12 == 0) {
								type = blockDict.getBlock("cobblestone");
							} else if (yOffset % 55 == 0) {
								// Coal forms a three-layer seam at 55k, 55k - 1 and 55k - 2. Each
								// lower layer needs older ground (age above 0, 0.3 and 0.7) and
								// has double the base chance: 0.06, 0.12 and 0.24 before the
								// modifiers.
								if (age > 0 && rand.nextFloat() < 0.06 + coalMod1 * 0.06 + coalMod2 * 0.06) {
									type = blockDict.getBlock("coal_ore");
								} else {
									type = blockDict.getBlock("stone");
								}
							} else if ((yOffset + 1) % 55 == 0) {
								if (age > 0.3 && rand.nextFloat() < 0.12 + coalMod1 * 0.12 + coalMod2 * 0.12) {
									type = blockDict.getBlock("coal_ore");
								} else {
									type = blockDict.getBlock("stone");
								}
							} else if ((yOffset + 2) % 55 == 0) {
								if (age > 0.7 && rand.nextFloat() < 0.24 + coalMod1 * 0.24 + coalMod2 * 0.24) {
									type = blockDict.getBlock("coal_ore");
								} else {
									type = blockDict.getBlock("stone");
								}
							} else if (yOffset % 16 == 0) {
								type = blockDict.getBlock("gravel");
							} else if (yOffset % 75 == 0) {
								// Iron repeats the pattern every 75 layers, gated by lift above 0,
								// 0.3 and 0.7, with base chances 0.012, 0.06 and 0.12.
								if (lift > 0 && rand.nextFloat() < 0.012 + ironMod1 * 0.012 + ironMod2 * 0.012) {
									type = blockDict.getBlock("iron_ore");
								} else {
									type = blockDict.getBlock("stone");
								}
							} else if ((yOffset + 1) % 75 == 0) {
								if (lift > 0.3 && rand.nextFloat() < 0.06 + ironMod1 * 0.06 + ironMod2 * 0.06) {
									type = blockDict.getBlock("iron_ore");
								} else {
									type = blockDict.getBlock("stone");
								}
							} else if ((yOffset + 2) % 75 == 0) {
								if (lift > 0.7 && rand.nextFloat() < 0.12 + ironMod1 * 0.12 + ironMod2 * 0.12) {
									type = blockDict.getBlock("iron_ore");
								} else {
									type = blockDict.getBlock("stone");
								}
							} else {
								type = blockDict.getBlock("stone");
							}
						} else if (rock < 0.5) { // hard weathering
							// Gold odds rise with positive lift and negative temperature, copper
							// odds with negative age and negative precipitation. Each modifier is
							// the positive part of its value.
							double goldMod1 = (lift > 0) ? lift : 0; //0-1
							double goldMod2 = (temperature < 0) ? -temperature : 0; //0-1
							double redstoneMod1 = (age < 0) ? -age : 0; //0-1
							double redstoneMod2 = (precipitation < 0) ? -precipitation : 0; //0 - 1

							if (yOffset % 7 == 0) {
								// One draw picks the mineral: below 0.001 emerald, below 0.06
								// lapis (about 5.9%), otherwise andesite.
								float mineral = rand.nextFloat();
								if (mineral < 0.001f) { // emerald
									type = blockDict.getBlock("emerald_ore");
								} else if (mineral < 0.06f) { // lapis
									type = blockDict.getBlock("lapis_ore");
								} else {
									type = blockDict.getBlock("stone_andesite");
								}
							} else if (yOffset % 19 == 0) {
								// Gold needs erosion above 0.3 on layers 19k, and above 0.7 on
								// layers 19k - 1 with a base chance of 0.096.
								if (erosion > 0.3 && rand.nextFloat() < 0.06f + goldMod1 * 0.06 + goldMod2 * 0.06) {
									type = blockDict.getBlock("gold_ore");
								} else {
									type = blockDict.getBlock("stone");
								}
							} else if ((yOffset + 1) % 19 == 0) {
								if (erosion > 0.7 && rand.nextFloat() < 0.096f + goldMod1 * 0.096 + goldMod2 * 0.096) {
									type = blockDict.getBlock("gold_ore");
								} else {
									type = blockDict.getBlock("stone");
								}
							} else if (yOffset % 33 == 0) {
								// Copper candidates on every 33rd layer need lift above -0.1;
								// failed draws and all other layers are granite.
								if (lift > -0.1 && rand.nextFloat() < 0.12f + redstoneMod1 * 0.12 + redstoneMod2 * 0.12) {
									type = blockDict.getBlock("copper_ore");
								} else {
									type = blockDict.getBlock("stone_granite");
								}
							} else {
								type = blockDict.getBlock("stone_granite");
							}
						} else { // very hard weathering, igneous
							double quartzMod1 = (thermal < 0) ? -thermal : 0; //0-1
							double quartzMod2 = (age < 0) ? -age : 0; //0-1

							// Igneous stripes: obsidian every 17th layer, a 2% emerald chance
							// every 15th, and quartz every 9th when erosion is below -0.3.
							if (yOffset % 17 == 0) {
								type = blockDict.getBlock("obsidian");
							} else if (yOffset % 15 == 0) {
								if (rand.nextFloat() < 0.02f) { // emerald
									type = blockDict.getBlock("emerald_ore");
								} else {
									type = blockDict.getBlock("stone_andesite");
								}
							} else if (yOffset % 9 == 0) {
								if (erosion < -0.3 && rand.nextFloat() < 0.12f + quartzMod1 * 0.12 + quartzMod2 * 0.12) {
									type = blockDict.getBlock("quartz_ore");
								} else {
									type = blockDict.getBlock("stone_granite");
								}
							} else if (thermal > 0.3 && rand.nextFloat() < 0.012f) { // rare diamond
								type = blockDict.getBlock("diamond_ore");
							} else {
								type = blockDict.getBlock("stone_diorite");
							}
						}

						// Every rock-band path sets type, so each layer up to the rock ceiling is
						// written.
						world.setBlock(xOffset, yOffset, zOffset, type.getId(), false);
					} else if (yOffset <= surfaceElevMod) {
						// Only the topmost soil layer gets a surface block, and only when uplift
						// is below 0.5 or surface noise is negative; otherwise that layer stays
						// unwritten.
						if (yOffset == surfaceElevMod) {
							if ((lift < 0.5) || (surface < 0)) {

								// A nonzero id below counts as support. At the chunk's lowest
								// layer the check reads whatever the world already holds at that
								// position.
								if (world.getBlock(xOffset, yOffset - 1, zOffset) > 0) { // support block
									List<Material> blockList = blocks.get(id);

									Block materialType;
									// Priority: obsidian over lava; then, below layer 0, gravel or
									// sand by surface noise; then a random pick from the id's
									// block list; then the sand-or-dirt fallback.
									if (world.getBlock(xOffset, yOffset - 1, zOffset) == blockDict.getBlock("lava").getId()) { // surfaces over lava become obsidian
										materialType = blockDict.getBlock("obsidian");
									} else if (yOffset < 0) {
										if (surface < -0.5) {
											materialType = blockDict.getBlock("gravel");
										} else {
											materialType = blockDict.getBlock("sand");
										}
									} else if (blockList != null) {
										// Draws one uniform index into the list; with only snow
										// and ice listed, each is chosen half the time.
										materialType = blockDict.getBlock(blockList.get(rand.nextInt(blockList.size())).blockType);
									} else { // fallbacks for gaps in material dictionary
										if (precipitation < -0.5) {
											materialType = blockDict.getBlock("sand");
										} else {
											materialType = blockDict.getBlock("dirt");
										}
									}

									world.setBlock(xOffset, yOffset, zOffset, materialType.getId(), false);
								}

							}
						} else if (yOffset <= surfaceElevMod - surfaceDepth / 2) {
							// Soil is skipped where surface noise is negative and the lava ceiling
							// is within 20 blocks of the ground, leaving those layers unwritten.
							if ((surfaceElevMod - mantle >= 20) || !(surface < 0)) { // don't generate on top of lava flow
								if (lift > 0.5) {
									world.setBlock(xOffset, yOffset, zOffset, blockDict.getBlock("stone").getId(), false);
								} else {
									world.setBlock(xOffset, yOffset, zOffset, blockDict.getBlock("dirt_coarse").getId(), false);
								}
							}
						} else {
							if ((surfaceElevMod - mantle >= 20) || !(surface < 0)) { // don't generate on top of lava flow
								if (precipitation < -0.5) {
									world.setBlock(xOffset, yOffset, zOffset, blockDict.getBlock("sand").getId(), false);
								} else {
									world.setBlock(xOffset, yOffset, zOffset, blockDict.getBlock("dirt").getId(), false);
								}
							}

						}
					} else if (yOffset < surfaceElev + ((Math.min(precipitation, 0.7) - 0.7) * 60) - Math.max(lift, 0) * 100) {
						// Water reaches just below surfaceElev, the uncarved height. That limit
						// drops 60 blocks per unit that precipitation falls short of 0.7, plus 100
						// per unit of positive lift, so precipitation 0.1 with lift 0 lowers it by
						// 36. Because this branch lies above the carved ground, eroded valleys
						// fill with water; cold columns (below -0.5) get packed ice instead.
						if (temperature < -0.5) {
							world.setBlock(xOffset, yOffset, zOffset, blockDict.getBlock("ice_packed").getId(), false);
						} else {
							world.setBlock(xOffset, yOffset, zOffset, blockDict.getBlock("water").getId(), false);
						}
					} else if (yOffset < 0) {
						// Remaining empty layers below 0 fill with salt water; above 0 nothing is
						// written.
						world.setBlock(xOffset, yOffset, zOffset, blockDict.getBlock("water_salt").getId(), false);
					}
				}
			}
		}
	}

	/**
	 * Decorates a chunk whose blocks already exist. For each column it rebuilds the packed id,
	 * recomputes the carved surface height and, if that height lies in this chunk, tries random
	 * features from the id's list one block above it; columns whose ground is below zero use layer
	 * 0 instead. In cold columns it then puts a snow layer on the highest non-empty block when
	 * that block is solid.
	 */
	@Override
	public void populateChunk(World world, int blockX, int blockY, int blockZ) {
		for (int x = 0; x < chunkSizeX; x++) {
			int xOffset = blockX + x;

			for (int z = 0; z < chunkSizeZ; z++) {
				int zOffset = blockZ + z;

				// populate material parameters for zone
				int id = 0;
				// A jitter half as wide as generateChunk's and drawn separately, so a column near
				// a level border can get a different id here than in generateChunk.
				double r = rand.nextDouble() * 0.1 - 0.05; // variation of 0.05; target value 0.0
				double plate = plates(xOffset, zOffset);
				if (plate + r < -0.5) {
					id |= VoxelTerrain.PLATES_OCEAN; // offshore, "abyssal plain"
				} else if (plate + r < 0) {
					id |= VoxelTerrain.PLATES_SHALLOWS; // offshore
				} else if (plate + r < 0.5) {
					id |= VoxelTerrain.PLATES_PLAINS; // coastline, plains, meadow
				} else {
					id |= VoxelTerrain.PLATES_PLATEAU; // inland interior, "mesa"
				}

				double rock = rock(xOffset, zOffset);
				if (rock + r < -0.5) {
					id |= VoxelTerrain.ROCK_SEDIMENTARY; // mountain weathering, "clay"
				} else if (rock + r < 0) {
					id |= VoxelTerrain.ROCK_SOFT; // mountain weathering
				} else if (rock + r < 0.5) {
					id |= VoxelTerrain.ROCK_HARD; // mountain weathering
				} else {
					id |= VoxelTerrain.ROCK_IGNEOUS; // highlands, hard rock
				}

				double lift = uplift(xOffset, zOffset);
				if (lift + r < -0.5) {
					id |= VoxelTerrain.LIFT_SUNK; // very low, "lagoons"
				} else if (lift + r < 0) {
					id |= VoxelTerrain.LIFT_LEVEL; // low, "rolling hills"
				} else if (lift + r < 0.5) {
					id |= VoxelTerrain.LIFT_HILLS; // high, "foothills"
				} else {
					id |= VoxelTerrain.LIFT_MOUNTAINS; // very high, "alpine"
				}

				double thermal = geothermal(xOffset, zOffset);
				if (thermal + r < -0.5) {
					id |= VoxelTerrain.THERMAL_NONE; // "dead"
				} else if (thermal + r < 0) {
					id |= VoxelTerrain.THERMAL_SOME; // some thermal activity
				} else if (thermal + r < 0.5) {
					id |= VoxelTerrain.THERMAL_MOST; // high thermal activity
				} else {
					id |= VoxelTerrain.THERMAL_FULL; // steaming, "volcanic"
				}

				double age = age(xOffset, zOffset);
				if (age + r < -0.5) {
					id |= VoxelTerrain.AGE_YOUNGEST; // "alluvium"
				} else if (age + r < 0) {
					id |= VoxelTerrain.AGE_YOUNG;
				} else if (age + r < 0.5) {
					id |= VoxelTerrain.AGE_OLD;
				} else {
					id |= VoxelTerrain.AGE_OLDEST; // ancient, "terrace deposits"
				}

				double erosion = erosion(xOffset, zOffset);
				if (erosion + r < -0.5) {
					id |= VoxelTerrain.EROSION_NONE; // "constructing"
				} else if (erosion + r < 0) {
					id |= VoxelTerrain.EROSION_SOME; // some erosion
				} else if (erosion + r < 0.5) {
					id |= VoxelTerrain.EROSION_MOST; // most erosion
				} else {
					id |= VoxelTerrain.EROSION_FULL; // heavy erosion, "valley"
				}

				double temperature = temperature(xOffset, zOffset);
				if (temperature + r < -0.5) {
					id |= VoxelTerrain.TEMP_COLD; // arctic
				} else if (temperature + r < 0) {
					id |= VoxelTerrain.TEMP_COOL; // temperate
				} else if (temperature + r < 0.5) {
					id |= VoxelTerrain.TEMP_WARM; // warm
				} else {
					id |= VoxelTerrain.TEMP_HOT; // tropical, "equatorial"
				}

				double precipitation = precipitation(xOffset, zOffset);
				if (precipitation + r < -0.5) {
					id |= VoxelTerrain.PRECIP_DRY; // arid
				} else if (precipitation + r < 0) {
					id |= VoxelTerrain.PRECIP_MOIST; // seasonal
				} else if (precipitation + r < 0.5) {
					id |= VoxelTerrain.PRECIP_HUMID; // steady
				} else {
					id |= VoxelTerrain.PRECIP_WET; // wetland
				}

				// relief between plateaus, mountains, and flood plains
				double surface = surface(xOffset, zOffset);
				// Height is recomputed with generateChunk's formulas, including the cliff drop
				// below, so features sit on the carved ground.
				int surfaceDepth = (int) (((surface + 1) * (lift > -0.5 ? (lift + 0.5) : 0)) * 25 + (age + 0.5) * 50);
				if (surfaceDepth < 1) {
					surfaceDepth = 1;
				}

				//erosion valleys
				double erosionFactor = surface * 2;
				if (erosionFactor > 0) {
					erosionFactor = -erosionFactor;
				}
				if (erosionFactor > -0.1) {
					erosionFactor = -0.1;
				}
				erosionFactor = 1 + erosionFactor;

				// erosion relief
				int erosionDepth;
				if (rock < -0.5) {
					erosionDepth = erosion > 0 ? (int) (200 * erosion) : 0;
				} else if (rock < 0) {
					erosionDepth = erosion > 0 ? (int) (160 * erosion) : 0;
				} else if (rock < 0.5) {
					erosionDepth = erosion > 0 ? (int) (130 * erosion) : 0;
				} else {
					erosionDepth = erosion > 0 ? (int) (110 * erosion) : 0;
				}

				// base elevation
				double elevation = plate * 500 + (lift > 0 ? lift * 500 : 0);
				int surfaceElev = (int) (elevation + surfaceDepth);

				if (erosionFactor > 0) {
					surfaceElev = (int) (surfaceElev - (erosionFactor * erosionDepth));
				}

				if (lift < -0.5) { // cliff
					surfaceElev = (int) (surfaceElev - (-lift - 0.5) * 200);
				}

				// Age scales every feature chance by (age + 1) / 4 + 0.5: 0.5 at age -1, 0.75 at
				// age 0, and 1.0 at age 1.
				double occuranceMod = (age + 1) / 4 + 0.5;

				int y = 0;
				for (; y < chunkSizeY; y++) { // surface coats
					int yOffset = blockY + y;
					// Ground below zero is decorated at layer 0, and only in the chunk that
					// contains layer 0.
					if ((yOffset == surfaceElev) || ((surfaceElev < 0) && (yOffset == 0))) {
						if ((lift < 0.5) || (surface < 0)) {
							List<Material> featureList = features.get(id);
							if (featureList != null) {
								// Makes as many draws as the list has entries, with replacement.
								// Each draw succeeds with the entry's chance times occuranceMod,
								// and the first success places its feature one block higher and
								// ends the column. Oak (0.01) at age 0 passes a draw with
								// probability 0.0075.
								for (int i = 0; i < featureList.size(); i++) {
									Material feature = featureList.get(rand.nextInt(featureList.size()));

									if (rand.nextFloat() < feature.occurance * occuranceMod) {
										feature.feature.generate(world, rand, xOffset, yOffset + 1, zOffset, false);

										break;
									}
								}
							}
						}
						// Scanning stops after the matching layer, whether or not a feature was
						// placed.
						break;
					}
				}

				// generate snow cover
				if (surfaceElev > 0 && surfaceElev >= blockY && surfaceElev < blockY + chunkSizeY) {

					// The scan starts chunkSizeY above the surface so that blocks a feature has
					// just placed above the ground are found first. It walks down to the first
					// non-empty block or below 0; for example, a surface at 40 with chunkSizeY 16
					// starts at 56.
					int topSurface = surfaceElev + chunkSizeY;
					for (; ; ) {
						if (world.getBlock(xOffset, topSurface, zOffset) != 0 || topSurface < 0) {
							break;
						}
						topSurface--;
					}

					// Masking the temperature bits tests the id's jittered level, and only level 0
					// gets snow.
					if ((id & VoxelTerrain.TEMP_MASK) == VoxelTerrain.TEMP_COLD) { // snow cover on cold zones
						Block block = blockDict.getBlock(world.getBlock(xOffset, topSurface, zOffset));
						// A null from the dictionary, or a top block that is not solid, leaves no
						// snow.
						if (block != null && block.getSolidity() == Block.SOLIDITY_SOLID) {
							world.setBlock(xOffset, topSurface + 1, zOffset, blockDict.getBlock("snow_layer").getId(), false);
						}
					}
				}

			}
		}
	}
}
