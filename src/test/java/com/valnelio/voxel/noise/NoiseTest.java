/*
 * Checks three noise sources against fixed inputs: a height map read from a temporary PNG, seeded
 * octave Perlin noise, and tiled Perlin noise that wraps. The height-map test traces how grey
 * levels become values from -1 to 1 around a centre, how scale and centre move that mapping, and
 * how a weighted detail generator is added. The Perlin tests sample thousands of points to show
 * spread over all four quarter bands and repeatability for the same seed.
 */
package com.valnelio.voxel.noise;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.valnelio.voxel.data.TiledPerlinNoise;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import javax.imageio.ImageIO;

import org.junit.Test;

import net.minecraft.util.math.Vec3d;

public class NoiseTest {

	@Test
	public void heightMapReadsGreyLevelsAroundItsCentre() throws Exception {
		// 4x3 pixels: the left half black, the right half white
		BufferedImage image = new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB);
		// Columns 0 and 1 keep the image's initial black, so the grey level runs from -1 on the
		// left to +1 on the right.
		for (int z = 0; z < 3; z++) {
			image.setRGB(2, z, 0xffffff);
			image.setRGB(3, z, 0xffffff);
		}
		File file = Files.createTempFile("elevation", ".png").toFile();
		// The temporary file is removed when the JVM exits.
		file.deleteOnExit();
		ImageIO.write(image, "png", file);

		// the middle, pixel 1.5, lies between black and white
		NoiseGeneratorHeightMap map = new NoiseGeneratorHeightMap(file.toPath(), null, 0);
		// With no centre set, block 0 falls on pixel 1.5, halfway between black column 1 and white
		// column 2, so the value is 0. Block -1.5 falls on pixel 0 and block 1.5 on pixel 3.
		assertEquals(0, map.noise(0, 0), 1e-9);
		assertEquals(-1, map.noise(-1.5, 0), 1e-9);
		assertEquals(1, map.noise(1.5, 1), 1e-9);
		// Points far outside the image take the value of the nearest edge column.
		assertEquals(-1, map.noise(-1000, -1000), 1e-9);
		assertEquals(1, map.noise(1000, 1000), 1e-9);

		// Scale 10 gives ten blocks a pixel, and this centre puts block 0 on pixel 0. Block 15 is
		// then pixel 1.5, which gives 0, and block 20 is pixel 2, which is white.
		map.setScale(10).setCenter(new Vec3d(0, 0, 0));
		assertEquals(-1, map.noise(0, 0), 1e-9);
		assertEquals(0, map.noise(15, 0), 1e-9);
		assertEquals(1, map.noise(20, 0), 1e-9);

		// No setCenter call here, so block 20 at scale 10 lands past the last column and the map
		// gives 1. The detail 20/100 = 0.2, times weight 0.5, adds 0.1.
		NoiseGeneratorHeightMap detailed = new NoiseGeneratorHeightMap(file.toPath(), (x, z) -> x / 100, 0.5).setScale(10);
		assertEquals(1 + 0.1, detailed.noise(20, 0), 1e-9);
	}

	@Test
	public void perlinNoiseCoversAllBandsAndRepeatsForTheSameRandom() {
		// Seed 3 is used twice to test repeatability; seed 4 must give a different value.
		NoiseGenerator noise = new NoiseGeneratorPerlin(new Random(3), 5).setScale(0.01);
		NoiseGenerator same = new NoiseGeneratorPerlin(new Random(3), 5).setScale(0.01);
		NoiseGenerator other = new NoiseGeneratorPerlin(new Random(4), 5).setScale(0.01);
		int[] bands = new int[4];
		for (int i = 0; i < 20000; i++) {
			double x = i * 7.3;
			// z cycles through 100 values while x keeps growing, so the samples spread over a wide
			// area.
			double z = i % 100 * 13.1;
			double value = noise.noise(x, z);
			assertTrue(value > -1.5 && value < 1.5);
			assertEquals(value, same.noise(x, z), 0);
			// Quarter bands: below -0.5, below 0, below 0.5, and the rest.
			bands[value < -0.5 ? 0 : value < 0 ? 1 : value < 0.5 ? 2 : 3]++;
		}
		for (int band : bands) {
			assertTrue(band > 100);
		}
		assertNotEquals(noise.noise(100, 100), other.noise(100, 100), 1e-6);
	}

	@Test
	public void tiledPerlinNoiseRepeatsEveryWrapSize() {
		TiledPerlinNoise noise = new TiledPerlinNoise(7);
		double[] tile = new double[50];
		double[] next = new double[50];
		for (int i = 0; i < 50; i++) {
			tile[i] = noise.noise(3750, 0.01, i * 31.7, i * 11.3);
			// Shifting x by +3750 and z by -3750, a whole wrap size each way, must give the same
			// values.
			next[i] = noise.noise(3750, 0.01, i * 31.7 + 3750, i * 11.3 - 3750);
		}
		assertArrayEquals(tile, next, 1e-9);
		assertEquals(noise.octavedNoise(5, 9, 3, 0.5, 0.01), noise.octavedNoise(5 + 3750, 9, 3, 0.5, 0.01), 1e-9);
		// wrap brings -1 into 0..37 for size 38.
		assertEquals(37, noise.wrap(-1, 38));
	}
}
