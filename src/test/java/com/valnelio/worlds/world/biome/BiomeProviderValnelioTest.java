/*
 * Checks BiomeProviderValnelio on worlds built by Start. Biome queries follow from getGeoFactors
 * through GenLayerValnelio.getBiome, and per-chunk caching returns the same values as uncached
 * queries. A world whose config folder holds geomaps/world takes its elevation factor from an
 * image. The geomap test writes a PNG and a geomap.json and deletes the folder afterwards, so
 * other tests see no geomaps.
 */
package com.valnelio.worlds.world.biome;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.valnelio.voxel.noise.NoiseGeneratorHeightMap;
import com.valnelio.worlds.Start;
import com.valnelio.worlds.common.ConfigHandler;
import com.valnelio.worlds.world.gen.layer.GenLayerValnelio;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.biome.Biome;

public class BiomeProviderValnelioTest {

	private static BiomeProviderValnelio provider(String type, long seed) throws ReflectiveOperationException {
		// The cast holds because Start builds worlds of a Valnelio type.
		return (BiomeProviderValnelio) Start.world(type, seed).func_72959_q();
	}

	@Test
	public void biomeQueriesAnswerFromTheFactors() throws ReflectiveOperationException {
		BiomeProviderValnelio provider = provider("valnelio_s", 4);
		double[] factors = provider.getGeoFactors(null, 250, -70, 1, 1, false)[0];
		assertSame(GenLayerValnelio.getBiome(factors), provider.func_180300_a(new BlockPos(250, 64, -70), null));

		Biome[] uncached = provider.func_76931_a(null, 32, -16, 16, 16, false);
		// The 4x1 query must equal the first four entries of the 16x16 one, because x varies
		// fastest in these arrays.
		assertArrayEquals(uncached, provider.func_76931_a(null, 32, -16, 16, 16, true));
		assertArrayEquals(uncached, provider.func_76933_b(null, 32, -16, 16, 16));
		assertArrayEquals(Arrays.copyOf(uncached, 4), provider.func_76937_a(null, 32, -16, 4, 1));

		// A 5x5 area from (38, -12) covers x 38..42 and z -12..-8, which is radius 2 around (40,
		// -10).
		List<Biome> around = new ArrayList<>(Arrays.asList(provider.func_76931_a(null, 38, -12, 5, 5, false)));
		assertTrue(provider.func_76940_a(40, -10, 2, around));
		List<Biome> missing = new ArrayList<>(around);
		// Dropping every entry equal to the first biome leaves the list without a biome that
		// occurs in the area, so the check fails.
		missing.removeIf(biome -> biome == around.get(0));
		assertFalse(provider.func_76940_a(40, -10, 2, missing));

		BlockPos found = provider.func_180630_a(40, -10, 2, around, new Random(1));
		assertEquals(0, found.func_177956_o());
		assertTrue(Math.abs(found.func_177958_n() - 40) <= 2 && Math.abs(found.func_177952_p() + 10) <= 2);
		// With no allowed biomes the search finds no position and returns null.
		assertNull(provider.func_180630_a(40, -10, 2, new ArrayList<>(), new Random(1)));
	}

	@Test
	public void geoFactorsAreCachedByChunk() throws ReflectiveOperationException {
		BiomeProviderValnelio provider = provider("valnelio_sw", 4);
		double[][] cached = provider.getGeoFactors(null, 32, -16, 16, 16, true);
		double[][] uncached = provider.getGeoFactors(null, 32, -16, 16, 16, false);
		for (int i = 0; i < 256; i++) {
			assertArrayEquals(uncached[i], cached[i], 0);
		}
		// Even after func_76938_b, the cached query returns the very same row array, not a
		// recomputed copy.
		provider.func_76938_b();
		assertSame(cached[7], provider.getGeoFactors(null, 32, -16, 16, 16, true)[7]);

		GeoFactorCache cache = new GeoFactorCache(provider);
		// (37, -5) lies in the 16x16 block starting at (32, -16), so its first row equals uncached
		// row 0. (47, -16) and (32, -1) lie in the same block and get the same array; (48, -1)
		// lies in the next block.
		double[][] rows = cache.getCachedGeoFactors(37, -5);
		assertArrayEquals(uncached[0], rows[0], 0);
		assertSame(rows, cache.getCachedGeoFactors(47, -16));
		cache.cleanupCache();
		assertSame(rows, cache.getCachedGeoFactors(32, -1));
		assertNotEquals(rows, cache.getCachedGeoFactors(48, -1));
	}

	@Test
	public void aWorldWithGeomapsTakesItsFactorsFromTheImages() throws Exception {
		// The folder name "world" matches the world name Start uses.
		File dir = new File(Start.CONFIG_DIR, "geomaps/world");
		BufferedImage image = new BufferedImage(8, 4, BufferedImage.TYPE_INT_RGB);
		// The right half of the 8x4 image is white and the left half stays black.
		for (int x = 4; x < 8; x++) {
			for (int z = 0; z < 4; z++) {
				image.setRGB(x, z, 0xffffff);
			}
		}
		dir.mkdirs();
		ImageIO.write(image, "png", new File(dir, "elevation.png"));
		// Ten blocks a pixel, with block 0,0 placed on pixel (4, 2).
		FileUtils.writeStringToFile(new File(dir, "geomap.json"), "{\"scale\": 10, \"spawn\": {\"x\": 4, \"z\": 2}}", StandardCharsets.UTF_8);
		try {
			BiomeProviderValnelio provider = provider("valnelio_s", 4);
			assertTrue(provider.noiseGen1 instanceof NoiseGeneratorHeightMap);
			// block 0,0 lies on pixel 4,2, the first light one; ten blocks a pixel
			assertEquals(-1, provider.getGeoFactors(null, -10, 0, 1, 1, false)[0][1], 1e-9);
			assertEquals(1, provider.getGeoFactors(null, 0, 0, 1, 1, false)[0][1], 1e-9);
			assertEquals(0, provider.getGeoFactors(null, -5, 0, 1, 1, false)[0][1], 1e-9);
			// Factors other than elevation still come from seeded noise, so seeds 4 and 5 differ
			// at index 2.
			assertNotEquals(provider.getGeoFactors(null, 0, 0, 1, 1, false)[0][2], provider("valnelio_s", 5).getGeoFactors(null, 0, 0, 1, 1, false)[0][2], 0);
			// without a spawn, block 0,0 lies on the middle of the image, between the halves
			FileUtils.writeStringToFile(new File(dir, "geomap.json"), "{\"scale\": 10}", StandardCharsets.UTF_8);
			assertEquals(0, provider("valnelio_s", 4).getGeoFactors(null, 0, 0, 1, 1, false)[0][1], 1e-9);
		} finally {
			FileUtils.deleteQuietly(new File(Start.CONFIG_DIR, "geomaps"));
		}
		// With the folder deleted, no geomaps are reported for "world".
		assertFalse(ConfigHandler.geomapsExist("world"));
	}
}
