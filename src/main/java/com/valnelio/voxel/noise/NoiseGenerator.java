package com.valnelio.voxel.noise;

/*
 * A two dimensional noise generator.
 */
public interface NoiseGenerator {

	/**
	 * One value per 2D point. This interface fixes no range.
	 */
	public double noise(double x, double y);
	
}
