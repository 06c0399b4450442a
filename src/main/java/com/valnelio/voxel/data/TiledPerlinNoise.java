/*
 * Produces two-dimensional gradient noise that tiles. A seeded table of indices picks a gradient
 * at each integer lattice corner, and noise blends the four corners of a cell with a quintic fade.
 * Lattice coordinates are wrapped, so the output repeats every wrapSize input units. octavedNoise
 * sums several noise calls at doubling frequency and divides by the total amplitude.
 */
package com.valnelio.voxel.data;

import java.util.Random;

public class TiledPerlinNoise {

    //
    // Data
    //
    private int[] perm; // double size so nested lookups don't overflow



	//
	// Construction
	//
    public TiledPerlinNoise(long seed) {
        perm = new int[1024];

        Random rand = new Random(seed);

        // Each value is masked to 0 to 511 and stored twice, at i and at i + 512. So perm[perm[X]
        // + Y], with both indices at most 511, reaches at most 1022 and stays in bounds. The same
        // seed always yields the same table.
        for (int i = 0; i < 512; i++) {
            int p = rand.nextInt() & 0x1ff;
            perm[i] = perm[i + 512] = p;
        }

    }
    
    public double fade(double t) {
        // Computes 6t^5 - 15t^4 + 10t^3, which maps 0 to 0 and 1 to 1 with flat slope at both
        // ends, so cell borders blend smoothly. For example, fade(0.5) = 0.5.
        return t * t * t * (t * (t * 6 - 15) + 10);
    }

    public int wrap(int x, int m) {
        // Java's % keeps the sign of x, so adding m and taking % again gives a value in 0 to m-1.
        // For example, wrap(-1, 38) = (-1 + 38) % 38 = 37.
        return ((x % m) + m) % m;
    }
    
    public double grad(int hash, double x, double y) {
        // The low four bits of the table value choose one of sixteen linear combinations of the
        // offsets x and y from the corner.
        switch (hash & 0xF) {
        	case 0:
        		return x + y;
        	case 1:
        		return -x + y;
        	case 2:
        		return x - y;
        	case 3:
        		return -x - y;
        	case 4:
        		return x + 1;
        	case 5:
        		return -x + 1;
        	case 6:
        		return x - 1;
        	case 7:
        		return -x - 1;
        	case 8:
        		return y + 1;
        	case 9:
        		return -y + 1;
        	case 10:
        		return y - 1;
        	case 11:
        		return -y - 1;
        	case 12:
        		return y + x;
        	case 13:
        		return -y + 1;
        	case 14:
        		return y - x;
        	case 15:
        		return -y - 1;
        	default:
        		return 0;
        }
    }

    public double lerp(double t, double a, double b) {
        return a + t * (b - a);
    }

    // input period and scale to stretch from wrapSize
    public double noise(double wrapSize, double scale, double x, double y) {
        
    	//
    	// Scale to our table size
    	//
    	int gridSize = (int)Math.max(1L, Math.round(wrapSize * scale));
    	// scale is reset so that exactly gridSize lattice cells span wrapSize. With wrapSize 3750
    	// and scale 0.01, gridSize is round(37.5) = 38 and scale becomes 38 / 3750, so x and x +
    	// 3750 fall on the same wrapped cell.
    	scale = gridSize / wrapSize;
    	
        x *= scale;
        y *= scale;

        int X = (int)Math.floor(x);
        int Y = (int)Math.floor(y);
        
        // x and y now hold the offset inside the cell, from 0 up to just under 1.
        x -= X;
        y -= Y;
        
        double u = fade(x);
        double v = fade(y);

        // Wrapping the right and top corners makes the last cell blend back into cell 0. The 0x1ff
        // mask keeps each index in 0 to 511 for the table lookup.
        int X0 = (0x1ff & wrap(X, gridSize));
        int X1 = (0x1ff & wrap(X + 1, gridSize));

        int Y0 = (0x1ff & wrap(Y, gridSize));
        int Y1 = (0x1ff & wrap(Y + 1, gridSize));

        int AA = perm[perm[X0] + Y0];
        int AB = perm[perm[X0] + Y1];
        int BA = perm[perm[X1] + Y0];
        int BB = perm[perm[X1] + Y1];

        // Squash result a little
        final double squash = 0.85;
        return lerp(v, lerp(u, grad(AA, x, y), grad(BA, x - 1, y)), lerp(u, grad(AB, x, y - 1), grad(BB, x - 1, y - 1))) * squash;
    }

    //
    // Input period and pre-scale scale to stretch from wrapSize, then further expand for layered/octaved perlin
    // Scale is pre-expansion. Octaves is number of layers to add.
    //
    public double octavedNoise(double x, double y, int octaves, double roughness, double scale) {

        double pointSum = 0;
        double frequency = scale;
        double amplitude = 1;
        double maxAmplitude = 0;

        // With octaves 3 and roughness 0.5, the amplitudes are 1, 0.5 and 0.25, so the sum is
        // divided by 1.75. Every octave uses the fixed wrapSize 3750 and twice the previous
        // frequency. With octaves 0, maxAmplitude stays 0 and the result is 0/0, which is NaN.
        for (int i = 0; i < octaves; ++i) {
            pointSum += noise(3750.0, frequency, x, y) * amplitude;
            frequency *= 2;
            maxAmplitude += amplitude;
            amplitude *= roughness;
        }

        return pointSum / maxAmplitude;
    }
    
}
