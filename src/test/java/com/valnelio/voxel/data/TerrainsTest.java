/*
 * JUnit checks of the voxel terrains against the voxelhost test world. VoxelTerrain must lay a
 * column that differs between seeds, has lava deep down and repeats for the same seed, and its
 * spawn must follow its options. FlatTerrain must lay a fixed layered column and VoidTerrain must
 * lay nothing. start initializes the shared block dictionary before each terrain. fill generates
 * the whole column of chunks before populating any of them.
 */
package com.valnelio.voxel.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.valnelio.voxel.api.Terrain;

import org.junit.Test;

import voxelhost.VoxelBlockDictionary;
import voxelhost.VoxelExample;
import voxelhost.VoxelFeatureDictionary;
import voxelhost.VoxelWorld;

public class TerrainsTest {
	private final VoxelBlockDictionary blocks = new VoxelBlockDictionary();

	private <T extends Terrain> T start(T terrain, VoxelWorld world, String options) {
		// Reinitialized on each start, so several terrains in one test resolve ids through the
		// same dictionary.
		blocks.initialize(null, VoxelExample.BLOCKS_LIST);
		terrain.initialize(world, options, 16, 16, 16, blocks, new VoxelFeatureDictionary());
		return terrain;
	}

	/**
	 * Covers 64 chunks, from y -512 through 496, at chunk x 0 and z 0.
	 */
	private static void fill(Terrain terrain, VoxelWorld world) {
		for (int y = -512; y < 512; y += 16) {
			terrain.generateChunk(world, 0, y, 0);
		}
		// This second pass starts only after all chunks are generated, so populate always finds
		// the full column in place.
		for (int y = -512; y < 512; y += 16) {
			terrain.populateChunk(world, 0, y, 0);
		}
	}

	private int surface(VoxelWorld world, int x, int z) {
		// Scans down from the top of the filled range to the highest non-zero block id.
		int y = 511;
		while (world.getBlock(x, y, z) == 0) {
			y--;
		}
		return y;
	}

	@Test
	public void voxelTerrainLaysAColumnThatVariesWithTheSeed() {
		VoxelWorld first = new VoxelWorld(1);
		VoxelWorld second = new VoxelWorld(2);
		fill(start(new VoxelTerrain(), first, null), first);
		fill(start(new VoxelTerrain(), second, null), second);
		// 16 * 16 * 500 = 128000 blocks out of the 262144 positions in the column, so roughly half
		// of it must be filled.
		assertTrue(first.size() > 16 * 16 * 500);
		assertNotEquals(surface(first, 3, 3), surface(second, 3, 3));
		// Depth -500 must lie under the lava top for seed 1.
		assertEquals("lava", blocks.getBlock(first.getBlock(3, -500, 3)).toString());
		// a later terrain of the same seed lays the same surface
		VoxelWorld again = new VoxelWorld(1);
		fill(start(new VoxelTerrain(), again, null), again);
		for (int x = 0; x < 16; x++) {
			for (int z = 0; z < 16; z++) {
				int y = surface(first, x, z);
				// Compares the two worlds at the surface heights of the first one.
				assertEquals(blocks.getBlock(first.getBlock(x, y, z)).toString(), blocks.getBlock(again.getBlock(x, y, z)).toString());
			}
		}
	}

	@Test
	public void voxelTerrainSpawnFollowsItsOptions() {
		int[] spawn = new int[3];
		// The "mordor" option must give the fixed spawn x 64600 and z 40000.
		start(new VoxelTerrain(), new VoxelWorld(1), "mordor").getSpawn(spawn);
		assertEquals(64600, spawn[0]);
		assertEquals(40000, spawn[2]);

		VoxelTerrain terrain = start(new VoxelTerrain(), new VoxelWorld(1), "properties Volcano\n thermalMin 0.75");
		terrain.getSpawn(spawn);
		// Checks the raw noise of noiseGen4, not the weighted factor.
		assertTrue(terrain.noiseGen4.noise(spawn[0], spawn[2]) >= 0.75);

		terrain = start(new VoxelTerrain(), new VoxelWorld(1), null);
		terrain.getSpawn(spawn);
		double plate = terrain.noiseGen1.noise(spawn[0], spawn[2]);
		// With no options the plate noise must lie in -0.1..0.4, the same default bounds that
		// ChunkGeneratorValnelio applies.
		assertTrue(plate >= -0.1 && plate <= 0.4);
		assertTrue(spawn[1] >= 32);
	}

	@Test
	public void flatAndVoidTerrains() {
		VoxelWorld world = new VoxelWorld(1);
		Terrain flat = start(new FlatTerrain(), world, null);
		flat.generateChunk(world, 16, 0, 0);
		flat.generateChunk(world, 16, 16, 0);
		// 3 * 256 is three full 16x16 layers, all from the chunk at y 0; the chunk at y 16 adds
		// nothing.
		assertEquals(3 * 256, world.size());
		String[] column = new String[4];
		for (int y = 0; y < 4; y++) {
			column[y] = String.valueOf(blocks.getBlock(world.getBlock(20, y, 5)));
		}
		// Block x 20 lies inside the chunk that starts at x 16.
		assertArrayEquals(new String[] { "bedrock", "dirt", "grass", "air" }, column);
		int[] spawn = { 7, 0, 9 };
		flat.getSpawn(spawn);
		// getSpawn must keep x and z and set only y, here to 16.
		assertArrayEquals(new int[] { 7, 16, 9 }, spawn);

		world = new VoxelWorld(1);
		fill(start(new VoidTerrain(), world, null), world);
		assertEquals(0, world.size());
	}
}
