/*
 * Checks ChunkGeneratorValnelio on worlds from Start: chunk contents against the factors and
 * biomes, generation that does not depend on order, the columnHeights model, which ores
 * DictionaryFactory offers under each setting, where ores lie after population, blocks and
 * generators added through the mod's API, and spawn searches with property bounds. Tests change
 * DictionaryFactory's static flags and registries, and restoreSettings sets these back after each
 * test, so every test starts from the same defaults.
 */
package com.valnelio.worlds.world.gen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.valnelio.worlds.Start;
import com.valnelio.worlds.ValnelioWorlds;
import com.valnelio.worlds.dict.BlockDictionary;
import com.valnelio.worlds.dict.DictionaryFactory;
import com.valnelio.worlds.viewer.OreTerrainView;
import com.valnelio.worlds.world.biome.BiomeProviderValnelio;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.junit.After;
import org.junit.Test;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.gen.feature.WorldGenerator;
import net.minecraftforge.oredict.OreDictionary;

public class ChunkGeneratorValnelioTest {

	@After
	public void restoreSettings() {
		// These are the defaults the tests assume: extra ores are off and every other switch is
		// false. Clearing the lists drops blocks and generators added through the API.
		DictionaryFactory.disableOres = false;
		DictionaryFactory.disableClayOre = false;
		DictionaryFactory.disableExtraOres = true;
		DictionaryFactory.vanillaOres = false;
		DictionaryFactory.registeredBlocks.clear();
		DictionaryFactory.registeredFeatures.clear();
	}

	@Test
	public void eachWorldTypeFillsChunksFromTheirFactors() throws ReflectiveOperationException {
		for (String type : new String[] { "valnelio_s", "valnelio_w", "valnelio_sw" }) {
			WorldServer world = Start.world(type, 11);
			assertTrue(world.chunkGenerator instanceof ChunkGeneratorValnelio);
			// Chunk (2, -3) covers blocks x 32..47 and z -48..-33, the same area as the 16x16
			// queries at (32, -48).
			Chunk chunk = world.func_72964_e(2, -3);
			Biome[] biomes = world.func_72959_q().func_76931_a(null, 32, -48, 16, 16, false);
			double[][] factors = ((BiomeProviderValnelio) world.func_72959_q()).getGeoFactors(null, 32, -48, 16, 16, false);
			for (int i = 0; i < 256; i++) {
				assertEquals(Biome.func_185362_a(biomes[i]), chunk.func_76605_m()[i]);
				// The low four bits of i give x and the high bits give z; for example, i = 17 is
				// block (33, -47).
				int x = 32 + (i & 15);
				int z = -48 + (i >> 4);
				int top = world.func_175645_m(new BlockPos(x, 0, z)).func_177956_o() - 1;
				// Every column has the same block at y 0.
				assertSame(Blocks.field_150357_h, world.func_180495_p(new BlockPos(x, 0, z)).func_177230_c());
				// No column has a gap between y 1 and its top block.
				for (int y = 1; y < top; y++) {
					assertFalse(world.func_175623_d(new BlockPos(x, y, z)));
				}
				// the sea fills up to level 63, frozen where it is cold
				assertTrue(top >= 62);
				if (world.func_180495_p(new BlockPos(x, 61, z)).toString().equals("water")) {
					// Index 7 of a row is temperature: below -0.5 the block above the water at 61
					// is ice.
					assertEquals(factors[i][7] < -0.5 ? "ice" : "water", world.func_180495_p(new BlockPos(x, 62, z)).toString());
				}
			}
		}
	}

	@Test
	public void aChunkIsTheSameWhateverOrderChunksAreMadeIn() throws ReflectiveOperationException {
		World first = Start.world("valnelio_s", 21);
		World second = Start.world("valnelio_s", 21);
		// The second world makes two other chunks first, so any dependence on generation order
		// would show as a different block.
		second.func_72964_e(0, 0);
		second.func_72964_e(9, -9);
		// i covers chunk (4, 4) completely: bits 12..15 give x from 64 to 79, bits 8..11 give z,
		// and the low eight bits give y from 0 to 255.
		for (int i = 0; i < 65536; i++) {
			BlockPos pos = new BlockPos(64 + (i >> 12), i & 255, 64 + (i >> 8 & 15));
			assertSame(first.func_180495_p(pos), second.func_180495_p(pos));
		}
	}

	private static int[] heights(double surface, double elevation, double density, double uplift, double volcanism, double era, double erosion) {
		// Row order: surface, elevation, density, uplift, volcanism, era and erosion, then zero
		// temperature and precipitation. The result is read as mantle, base and top.
		return ChunkGeneratorValnelio.columnHeights(new double[] { surface, elevation, density, uplift, volcanism, era, erosion, 0, 0 });
	}

	@Test
	public void theColumnModelFollowsTheFactors() {
		// relief 12 from the surface and uplift, 25 from the era; the mantle 800 down
		assertArrayEquals(new int[] { -800, 0, 37 }, heights(0, 0, 0, 0, 0, 0, 0));
		// Elevation 0.2 raises all three heights by 100, which is 500 blocks per unit of
		// elevation.
		assertArrayEquals(new int[] { -700, 100, 137 }, heights(0, 0.2, 0, 0, 0, 0, 0));
		// uplift over 0.5 raises the base and runs the rock up to the surface
		assertArrayEquals(new int[] { -500, 300, 301 }, heights(-1, 0, 0, 0.6, 0, -0.5, 0));
		// a cliff where uplift is below -0.5
		assertArrayEquals(new int[] { -800, -36, -35 }, heights(0, 0, 0, -0.8, 0, 0, 0));
		// erosion cuts deeper into soft rock, and not where the surface noise is strong
		assertEquals(37 - 90, heights(0, 0, -0.7, 0, 0, 0, 0.5)[2]);
		// For dense rock the cut is 0.9 of 55, and the int cast truncates toward zero: 37 - 49.5 =
		// -12.5 becomes -12.
		assertEquals((int) (37 - 0.9 * 55), heights(0, 0, 0.7, 0, 0, 0, 0.5)[2]);
		// The expected 45 is 20 of relief at surface 0.6 plus the era's 25, with nothing cut away.
		assertEquals(20 + 25, heights(0.6, 0, -0.7, 0, 0, 0, 0.5)[2]);
		// volcanism raises the mantle
		assertEquals(-800 + 756, heights(0, 0, 0, 0, 0.7, 0, 0)[0]);
	}

	@Test
	public void theSettingsSwitchTheOreKinds() {
		// Default settings: the vanilla ore kinds plus clay, slime and glowstone, and no extra
		// ores.
		BlockDictionary blocks = DictionaryFactory.createBlockDictionary();
		for (String kind : new String[] { "coal_ore", "emerald_ore", "quartz_ore", "clay", "slime", "glowstone" }) {
			assertTrue(kind, blocks.containsKey(kind));
		}
		assertFalse(blocks.containsKey("copper_ore"));

		DictionaryFactory.disableClayOre = true;
		assertFalse(DictionaryFactory.createBlockDictionary().containsKey("clay"));
		// Turning ores off removes the ore kinds; the stone key still maps to the plain stone
		// state.
		DictionaryFactory.disableOres = true;
		blocks = DictionaryFactory.createBlockDictionary();
		assertFalse(blocks.containsKey("coal_ore") || blocks.containsKey("slime"));
		assertSame(Blocks.field_150348_b.func_176223_P(), blocks.getBlock("stone"));

		Block copper = new Block("copper_block");
		// An ore entry registered under oreCopper with metadata 2 becomes copper_ore, but only
		// once extra ores are on.
		OreDictionary.registerOre("oreCopper", new ItemStack(copper, 1, 2));
		DictionaryFactory.disableExtraOres = false;
		assertSame(copper.func_176203_a(2), DictionaryFactory.createBlockDictionary().getBlock("copper_ore"));

		DictionaryFactory.disableExtraOres = true;
		IBlockState tin = new Block("tin_block").func_176223_P();
		// Blocks registered through the API come first, even over the built-in stone key.
		ValnelioWorlds.instance.registerBlock("tin_ore", tin);
		ValnelioWorlds.instance.registerBlock("stone", tin);
		blocks = DictionaryFactory.createBlockDictionary();
		assertSame(tin, blocks.getBlock("tin_ore"));
		assertSame(tin, blocks.getBlock("stone"));
	}

	private static Set<String> oresAround(World world, int chunkX, int chunkZ) {
		Set<String> ores = new HashSet<>();
		// A 48x48 block area starting at the chunk's corner, which covers three chunks in each
		// direction, for y from 1 to 199.
		for (int x = chunkX * 16; x < chunkX * 16 + 48; x++) {
			for (int z = chunkZ * 16; z < chunkZ * 16 + 48; z++) {
				for (int y = 1; y < 200; y++) {
					String name = world.func_180495_p(new BlockPos(x, y, z)).toString();
					// Matches any name ending in _ore, and the names clay, slime and glowstone.
					if (name.matches(".*_ore|clay|slime|glowstone")) {
						ores.add(name);
					}
				}
			}
		}
		return ores;
	}

	@Test
	public void oresLieWhereTheirKeyGroupsMatch() throws ReflectiveOperationException {
		Set<String> found = new HashSet<>();
		for (int chunk = 0; chunk < 4; chunk++) {
			World world = Start.world("valnelio_s", 30 + chunk);
			// Populating chunk (chunk, -chunk) places the ores. Each loop pass uses a new world
			// and seed, 30 to 33.
			world.chunkGenerator.func_185931_b(chunk, -chunk);
			// The factors are read at one point only, (chunk*16 + 16, -chunk*16 + 16).
			double[] factors = ((BiomeProviderValnelio) world.func_72959_q()).getGeoFactors(null, chunk * 16 + 16, -chunk * 16 + 16, 1, 1, false)[0];
			for (String ore : oresAround(world, chunk, -chunk)) {
				// Blue 127 from OreTerrainView shows that the ore's key group matches these
				// factors.
				assertEquals(ore, 127, new OreTerrainView(DictionaryFactory.ORE_KEYS.get(ore)).getColor(0, 0, factors, new int[6], 0).getBlue());
				found.add(ore);
			}
		}
		assertFalse(found.isEmpty());

		// seed 35 has rock under chunk 0,0
		DictionaryFactory.disableOres = true;
		// The world is built after the flag changes, so its dictionary has no ore kinds.
		World world = Start.world("valnelio_s", 35);
		world.chunkGenerator.func_185931_b(0, 0);
		assertTrue(oresAround(world, 0, 0).isEmpty());
		// vanillaOres brings lapis back, even though disableOres is still set.
		DictionaryFactory.vanillaOres = true;
		world = Start.world("valnelio_s", 35);
		world.chunkGenerator.func_185931_b(0, 0);
		assertTrue(oresAround(world, 0, 0).contains("lapis_ore"));
	}

	@Test
	public void blocksAndGeneratorsRegisteredThroughTheApiAreUsed() throws ReflectiveOperationException {
		IBlockState marker = new Block("marker").func_176223_P();
		List<BlockPos> calls = new ArrayList<>();
		// Replacing the bedrock key shows up at y 0 of every column, for example (5, 0, 5).
		ValnelioWorlds.instance.registerBlock("bedrock", marker);
		ValnelioWorlds.instance.registerGenerator("marker", new WorldGenerator() {
			@Override
			public boolean func_180709_b(World world, Random rand, BlockPos position) {
				calls.add(position);
				return world.func_175656_a(position, marker);
			}
		});
		World world = Start.world("valnelio_s", 40);
		assertSame(marker, world.func_180495_p(new BlockPos(5, 0, 5)));
		world.chunkGenerator.func_185931_b(0, 0);
		// The registered generator runs once while chunk 0,0 is populated. The block it places
		// becomes the column's top.
		assertEquals(1, calls.size());
		BlockPos pos = calls.get(0);
		assertSame(marker, world.func_180495_p(pos));
		assertEquals(pos.func_177956_o() + 1, world.func_175645_m(pos).func_177956_o());
	}

	@Test
	public void theSpawnSearchMeetsTheBounds() throws ReflectiveOperationException {
		World world = Start.world("valnelio_s", 50);
		ChunkGeneratorValnelio generator = (ChunkGeneratorValnelio) world.chunkGenerator;
		BiomeProviderValnelio provider = (BiomeProviderValnelio) world.func_72959_q();

		// A null spec uses the default bounds: elevation between -0.1 and 0.4, func_175623_d true
		// at the spawn and false one block below.
		BlockPos spawn = generator.getSpawnPoint(null);
		double[] factors = provider.getGeoFactors(null, spawn.func_177958_n(), spawn.func_177952_p(), 1, 1, false)[0];
		assertTrue(factors[1] >= -0.1 && factors[1] <= 0.4);
		assertTrue(world.func_175623_d(spawn));
		assertFalse(world.func_175623_d(spawn.func_177982_a(0, -1, 0)));

		// The spec names a property set and then gives one bound per line, each a key and a value.
		spawn = generator.getSpawnPoint("properties Lifted\n liftMin 0.5\n elevMin 300");
		factors = provider.getGeoFactors(null, spawn.func_177958_n(), spawn.func_177952_p(), 1, 1, false)[0];
		assertTrue(factors[3] >= 0.5);
		assertTrue(ChunkGeneratorValnelio.columnHeights(factors)[2] >= 300);
		// No Village is found near the lifted spawn.
		assertNull(generator.func_180513_a(world, "Village", spawn, false));
		// Different bounds lead to a different spawn.
		assertNotEquals(spawn.toString(), generator.getSpawnPoint("properties Sunken\n liftMax -0.5").toString());
	}
}
