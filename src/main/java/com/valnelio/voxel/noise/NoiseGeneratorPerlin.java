package com.valnelio.voxel.noise;

import com.valnelio.voxel.data.ImprovedNoiseRandom;
import com.valnelio.voxel.data.TiledPerlinNoise;

import java.util.Random;

/**
 * Octaved Perlin noise, roughly within -1..1. The first octave has one cell per 1 / scale units.
 */
public class NoiseGeneratorPerlin implements NoiseGenerator {

	private final TiledPerlinNoise perlin;
	private final int octaves;
	private double scale = 1;

	/**
	 * Takes one draw from rand, so the same Random state gives the same noise.
	 */
	public NoiseGeneratorPerlin(Random rand, int octaves) {
		this.perlin = new ImprovedNoiseRandom(rand);
		this.octaves = octaves;
	}

	public NoiseGeneratorPerlin setScale(double scale) {
		this.scale = scale;
		return this;
	}

	@Override
	public double noise(double x, double y) {
		// Each octave doubles the frequency and halves the amplitude. At frequency 1 the pattern
		// repeats every 3750 cells, far beyond any world.
		return perlin.octavedNoise(x * scale, y * scale, octaves, 0.5, 1.0);
	}
}
