/*
 * Fills each generated chunk column with a fixed three-layer floor of bedrock, dirt and grass at
 * heights 0 to 2, using block ids looked up by name in the dictionary passed to initialize.
 * initialize must run first, because generateChunk reads the cached chunk sizes and dictionary.
 * Population does nothing, and getSpawn only sets the height.
 */
package com.valnelio.voxel.data;

import com.valnelio.voxel.api.BlockDictionary;
import com.valnelio.voxel.api.Terrain;
import com.valnelio.voxel.api.TerrainFeatureDictionary;
import com.valnelio.voxel.api.World;

public class FlatTerrain implements Terrain {

    //
    // Data
    //
    private BlockDictionary dict;
    // Cache
    private int chunkSizeX;
    private int chunkSizeY;
    private int chunkSizeZ;
    
    //
    // Construction
    //

    public FlatTerrain() { }

    /**
     * Only the chunk sizes and the block dictionary are kept. The world, the option string and the
     * feature dictionary are ignored.
     */
    @Override
    public void initialize(World world, String Options, int chunkSizeX, int chunkSizeY, int chunkSizeZ, BlockDictionary blockDict, TerrainFeatureDictionary featureDict) {
        this.chunkSizeX = chunkSizeX;
        this.chunkSizeY = chunkSizeY;
        this.chunkSizeZ = chunkSizeZ;
        this.dict = blockDict;
    }

    @Override
    public void generateChunk(World world, int blockX, int blockY, int blockZ) {

        //
        // Generate bedrock floor, some dirt, and topped with grass
        //
        int x, z;

        if (world == null) { return; }

        // The floor is written only when blockY lies in 0 to chunkSizeY-1. The layers always land
        // at absolute heights 0, 1 and 2, not relative to blockY. With chunkSizeY 16, a chunk at
        // blockY 16 gets nothing.
        if (blockY < 0 || blockY >= this.chunkSizeY) { return; }

        for (x = 0; x < this.chunkSizeX; ++x) {
            for (z = 0; z < this.chunkSizeZ; ++z) {
                // The three ids are looked up by name again for every column.
                world.setBlock(blockX + x, 0, blockZ + z, this.dict.getBlock("bedrock").getId(), false);
                world.setBlock(blockX + x, 1, blockZ + z, this.dict.getBlock("dirt").getId(), false);
                world.setBlock(blockX + x, 2, blockZ + z, this.dict.getBlock("grass").getId(), false);
            }
        }
    }

    @Override
    public void populateChunk(World world, int blockX, int blockY, int blockZ) {
        // Nothing to do
    }

    @Override
    public void getSpawn(int[] position) {
        // Only the height is set. Indices 0 and 2 keep whatever the caller put there.
        position[1] = 16;
    }
}
