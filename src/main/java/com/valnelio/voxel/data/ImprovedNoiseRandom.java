package com.valnelio.voxel.data;

import java.util.Random;

/**
 * TiledPerlinNoise seeded from a Random, which advances by one draw.
 */
public class ImprovedNoiseRandom extends TiledPerlinNoise {

    public ImprovedNoiseRandom(Random rand) {
        super(rand.nextLong());
    }
}
