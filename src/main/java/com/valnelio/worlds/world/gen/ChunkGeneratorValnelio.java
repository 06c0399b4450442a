package com.valnelio.worlds.world.gen;

import com.valnelio.worlds.dict.BlockDictionary;
import com.valnelio.worlds.dict.DictionaryFactory;
import com.valnelio.worlds.viewer.OreTerrainView;
import com.valnelio.worlds.world.biome.BiomeProviderValnelio;
import com.valnelio.worlds.world.gen.layer.GenLayerValnelio;

import java.awt.Color;
import java.io.IOException;
import java.io.StringReader;
import java.io.UncheckedIOException;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.ChunkPrimer;
import net.minecraft.world.gen.IChunkGenerator;
import net.minecraft.world.gen.feature.WorldGenerator;

/**
 * Fills chunks from their geo factors by VoxelTerrain's column model, its heights scaled to fit
 * around sea level 63. A chunk depends on its factors alone, so it comes out the same whatever
 * order chunks are made in.
 */
public class ChunkGeneratorValnelio implements IChunkGenerator {

	public static final int SEA_LEVEL = 63;
	/**
	 * Blocks per unit of VoxelTerrain's heights, which run about -500 to 1000 around a sea level
	 * of 0.
	 */
	public static final double HEIGHT_SCALE = 0.125;
	/**
	 * Erosion depth per unit of positive erosion, by density band: softer rock erodes deeper.
	 */
	private static final int[] EROSION_DEPTH = { 200, 160, 130, 110 };
	private static final String[] ROCK = { "sandstone", "stone", "stone_granite", "stone_diorite" };
	/**
	 * Spawn bounds in VoxelTerrain's properties format, by factor index; elev bounds the surface.
	 */
	private static final String[] FACTOR_NAMES = { "elev", "plate", "rock", "lift", "thermal", "age", "erosion", "temp", "precip" };
	/**
	 * Vanilla's standard ores: cluster size, clusters a chunk and highest y.
	 */
	private static final IBlockState[] STANDARD_ORES = { Blocks.field_150365_q.func_176223_P(), Blocks.field_150366_p.func_176223_P(),
			Blocks.field_150352_o.func_176223_P(), Blocks.field_150450_ax.func_176223_P(), Blocks.field_150482_ag.func_176223_P(),
			Blocks.field_150369_x.func_176223_P() };
	private static final int[][] STANDARD_SPREAD = { { 17, 20, 128 }, { 9, 20, 64 }, { 9, 2, 32 }, { 8, 8, 16 }, { 8, 1, 16 }, { 7, 1, 32 } };

	private final World world;
	private final long seed;
	private final Random rand;
	private final BiomeProviderValnelio biomeProvider;
	private final BlockDictionary blocks;
	private final Set<IBlockState> rocks = new HashSet<>();
	private Biome[] biomes;

	/**
	 * The biome provider has already applied weighted, scale and options; unweighted (always
	 * !weighted) and the map features have nothing to do here, since no structures are made.
	 */
	public ChunkGeneratorValnelio(World world, long seed, boolean mapFeaturesEnabled, boolean unweighted, boolean weighted, double scale, String options) {
		this.world = world;
		this.seed = seed;
		this.rand = new Random(seed);
		this.biomeProvider = (BiomeProviderValnelio) world.func_72959_q();
		this.blocks = DictionaryFactory.createBlockDictionary();
		for (String rock : ROCK) {
			rocks.add(blocks.getBlock(rock));
		}
	}

	@Override
	public Chunk func_185932_a(int x, int z) {
		ChunkPrimer primer = new ChunkPrimer();
		double[][] factors = biomeProvider.getGeoFactors(null, x * 16, z * 16, 16, 16, true);
		for (int i = 0; i < 256; i++) {
			fillColumn(primer, i & 15, i >> 4, factors[i]);
		}
		Chunk chunk = new Chunk(world, primer, x, z);
		biomes = biomeProvider.func_76933_b(biomes, x * 16, z * 16, 16, 16);
		byte[] biomeArray = chunk.func_76605_m();
		for (int i = 0; i < biomeArray.length; i++) {
			biomeArray[i] = (byte) Biome.func_185362_a(biomes[i]);
		}
		chunk.func_76603_b();
		return chunk;
	}

	/**
	 * VoxelTerrain's heights of one column: the top of the lava, the top of the rock and the
	 * surface. Factors as in getGeoFactors.
	 */
	public static int[] columnHeights(double[] factors) {
		double surface = factors[0];
		double lift = factors[3];
		// relief between plateaus, mountains, and flood plains
		int surfaceDepth = Math.max(1, (int) ((surface + 1) * (lift > -0.5 ? lift + 0.5 : 0) * 25 + (factors[5] + 0.5) * 50));
		// erosion valleys, deepest where the surface noise is near 0
		double erosionFactor = 1 + Math.min(-0.1, -2 * Math.abs(surface));
		int erosionDepth = factors[6] > 0 ? (int) (EROSION_DEPTH[GenLayerValnelio.band(factors[2])] * factors[6]) : 0;
		int elevation = (int) (factors[1] * 500 + Math.max(lift, 0) * 500);
		int top = elevation + surfaceDepth;
		if (erosionFactor > 0) {
			top = (int) (top - erosionFactor * erosionDepth);
		}
		if (lift < -0.5) { // cliff
			top = (int) (top - (-lift - 0.5) * 200);
		}
		// the mantle, raised by volcanism, stays under the rock and the surface
		int mantle = Math.min(elevation - (int) (800 - Math.max(factors[4], 0) * 1080), Math.min(elevation, top - 1));
		if (elevation >= top || lift >= 0.5) { // rock up to the surface
			elevation = top - 1;
		}
		return new int[] { mantle, elevation, top };
	}

	private static int toBlocks(int height) {
		return Math.min(254, SEA_LEVEL + (int) Math.floor(height * HEIGHT_SCALE));
	}

	private void fillColumn(ChunkPrimer primer, int x, int z, double[] factors) {
		int[] heights = columnHeights(factors);
		int lava = toBlocks(heights[0]);
		int rock = toBlocks(heights[1]);
		int top = Math.max(1, toBlocks(heights[2]));
		// high ridges end in bare rock
		boolean bare = factors[3] >= 0.5 && factors[0] >= 0;
		IBlockState rockState = blocks.getBlock(ROCK[GenLayerValnelio.band(factors[2])]);
		primer.func_177855_a(x, 0, z, blocks.getBlock("bedrock"));
		for (int y = 1; y <= top; y++) {
			IBlockState state;
			if (y <= lava) {
				state = blocks.getBlock("lava");
			} else if (y <= rock || bare) {
				state = rockState;
			} else if (y < top) {
				state = blocks.getBlock(factors[8] < -0.5 ? "sand" : "dirt");
			} else {
				state = y - 1 <= lava ? blocks.getBlock("obsidian") : topBlock(factors, y);
			}
			primer.func_177855_a(x, y, z, state);
		}
		boolean cold = GenLayerValnelio.band(factors[7]) == 0;
		for (int y = top + 1; y < SEA_LEVEL; y++) {
			primer.func_177855_a(x, y, z, blocks.getBlock(cold && y == SEA_LEVEL - 1 ? "ice" : "water"));
		}
	}

	/**
	 * The surface block by climate, as VoxelTerrain's surface materials pick it.
	 */
	private IBlockState topBlock(double[] factors, int y) {
		if (y < SEA_LEVEL) { // sea floor and shore
			return blocks.getBlock(factors[0] < -0.5 ? "gravel" : "sand");
		}
		int temperature = GenLayerValnelio.band(factors[7]);
		int precipitation = GenLayerValnelio.band(factors[8]);
		if (temperature == 0 && precipitation >= 2) {
			return blocks.getBlock(factors[4] < 0 ? "ice" : "snow");
		}
		if (temperature >= 2 && precipitation <= 1) {
			return blocks.getBlock("sand");
		}
		if (factors[5] < 0 && temperature <= 1 && factors[3] >= 0 && precipitation <= 1) { // weathered high ground
			return blocks.getBlock("gravel");
		}
		if (temperature >= 1 && precipitation >= 1 && factors[5] >= -0.5) {
			return blocks.getBlock("grass");
		}
		return blocks.getBlock("dirt");
	}

	/**
	 * Ore clusters where each kind's key group matches the chunk's factors, as OreTerrainView
	 * colours it: more and larger as its modifiers grow. Then vanilla's standard ores if set, and
	 * each registered generator once on the surface of a random column.
	 */
	@Override
	public void func_185931_b(int x, int z) {
		BlockPos origin = new BlockPos(x * 16 + 8, 0, z * 16 + 8);
		rand.setSeed(seed);
		rand.setSeed(x * (rand.nextLong() / 2 * 2 + 1) + z * (rand.nextLong() / 2 * 2 + 1) ^ seed);
		double[] factors = biomeProvider.getGeoFactors(null, origin.func_177958_n() + 8, origin.func_177952_p() + 8, 1, 1, false)[0];
		for (Map.Entry<String, double[]> ore : DictionaryFactory.ORE_KEYS.entrySet()) {
			IBlockState state = blocks.getBlock(ore.getKey());
			// equal surface levels, so the view's cyan never shows
			Color color = new OreTerrainView(ore.getValue()).getColor(origin.func_177958_n(), origin.func_177952_p(), factors, new int[6], 0);
			if (state != null && color.getBlue() == 127) {
				double richness = color.getRed() / 255.0;
				placeOres(origin, state, 4 + (int) (richness * 12), 1 + (int) (richness * 8), 255);
			}
		}
		if (DictionaryFactory.vanillaOres) {
			for (int i = 0; i < STANDARD_ORES.length; i++) {
				placeOres(origin, STANDARD_ORES[i], STANDARD_SPREAD[i][0], STANDARD_SPREAD[i][1], STANDARD_SPREAD[i][2]);
			}
		}
		for (WorldGenerator generator : DictionaryFactory.registeredFeatures.values()) {
			generator.func_180709_b(world, rand, world.func_175645_m(origin.func_177982_a(rand.nextInt(16), 0, rand.nextInt(16))));
		}
	}

	/**
	 * Clusters that wander from a random point under the surface and replace only rock.
	 */
	private void placeOres(BlockPos origin, IBlockState ore, int size, int count, int maxY) {
		for (int i = 0; i < count; i++) {
			BlockPos pos = world.func_175645_m(origin.func_177982_a(rand.nextInt(16), 0, rand.nextInt(16)));
			pos = new BlockPos(pos.func_177958_n(), 1 + rand.nextInt(Math.max(1, Math.min(maxY, pos.func_177956_o()) - 1)), pos.func_177952_p());
			for (int j = 0; j < size; j++) {
				if (rocks.contains(world.func_180495_p(pos))) {
					world.func_180501_a(pos, ore, 2);
				}
				pos = pos.func_177982_a(rand.nextInt(3) - 1, rand.nextInt(3) - 1, rand.nextInt(3) - 1);
			}
		}
	}

	/**
	 * Searches points drawn from the seed for one whose factors meet the bounds of a VoxelTerrain
	 * properties string (null: elevation from -0.1 to 0.4) and returns the block above its
	 * surface. If none does, the last point tried is kept.
	 */
	public BlockPos getSpawnPoint(@Nullable String properties) {
		Properties bounds = new Properties();
		try {
			bounds.load(new StringReader(properties == null ? "" : properties));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		double[] min = new double[FACTOR_NAMES.length];
		double[] max = new double[FACTOR_NAMES.length];
		for (int i = 0; i < FACTOR_NAMES.length; i++) {
			min[i] = Double.parseDouble(bounds.getProperty(FACTOR_NAMES[i] + "Min", "-1024"));
			max[i] = Double.parseDouble(bounds.getProperty(FACTOR_NAMES[i] + "Max", "1024"));
		}
		if (!bounds.containsKey("plateMin") && !bounds.containsKey("plateMax")) {
			min[1] = -0.1;
			max[1] = 0.4;
		}
		Random random = new Random(seed);
		BlockPos spawn = null;
		for (int i = 0; i < 80192; i++) {
			int x = random.nextInt(65536) - 32768;
			int z = random.nextInt(65536) - 32768;
			double[] factors = biomeProvider.getGeoFactors(null, x, z, 1, 1, false)[0];
			int top = columnHeights(factors)[2];
			spawn = new BlockPos(x, Math.max(1, toBlocks(top)) + 1, z);
			// index 0 is the surface noise, so the elevation takes its bounds
			boolean within = top >= min[0] && top <= max[0];
			for (int j = 1; j < FACTOR_NAMES.length; j++) {
				within &= factors[j] >= min[j] && factors[j] <= max[j];
			}
			if (within) {
				break;
			}
		}
		return spawn;
	}

	@Override
	public boolean func_185933_a(Chunk chunk, int x, int z) {
		return false;
	}

	@Override
	public List<Biome.SpawnListEntry> func_177458_a(EnumCreatureType creatureType, BlockPos pos) {
		return world.func_180494_b(pos).func_76747_a(creatureType);
	}

	@Nullable
	@Override
	public BlockPos func_180513_a(World world, String structureName, BlockPos position, boolean findUnexplored) {
		return null;
	}

	@Override
	public void func_180514_a(Chunk chunk, int x, int z) {
	}

	@Override
	public boolean func_193414_a(World world, String structureName, BlockPos pos) {
		return false;
	}
}
