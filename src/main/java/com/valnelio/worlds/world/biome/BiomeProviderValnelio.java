/*
 * Builds the noise sources behind a world's biome layout and answers biome and geo-factor queries
 * by handing coordinates to a GenLayerValnelio. Each of eight factors (elevation, density, uplift,
 * volcanism, era, erosion, temperature, precipitation) comes from a geomap held by ConfigHandler
 * when one exists, and otherwise from seeded Perlin noise. Optional per-factor weights come from
 * the generator-options JSON or from the seeded Random. The constructor fills every generator and
 * weight before it builds the layer with this, so the layer sees a finished provider.
 * Chunk-aligned 16x16 requests go through BiomeCache and GeoFactorCache, and func_76938_b clears
 * both.
 */
package com.valnelio.worlds.world.biome;

import com.valnelio.voxel.noise.NoiseGenerator;
import com.valnelio.voxel.noise.NoiseGeneratorHeightMap;
import com.valnelio.voxel.noise.NoiseGeneratorPerlin;
import com.valnelio.worlds.common.ConfigHandler;
import com.valnelio.worlds.world.gen.layer.GenLayerValnelio;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.StringReader;
import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.crash.CrashReport;
import net.minecraft.crash.CrashReportCategory;
import net.minecraft.init.Biomes;
import net.minecraft.util.JsonUtils;
import net.minecraft.util.ReportedException;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.biome.BiomeCache;
import net.minecraft.world.biome.BiomeProvider;
import net.minecraft.world.gen.layer.IntCache;

/**
 * The Valnelio biome provider
 */
public class BiomeProviderValnelio extends BiomeProvider {

    /**
     * Built last in the constructor; every biome-id and geo-factor lookup that misses the caches
     * goes through it.
     */
    private GenLayerValnelio genBiomes;
    /**
     * Per-instance list filled from the inherited allowedBiomes.
     */
    private final List<Biome> biomesToSpawnIn;
    private final BiomeCache biomeCache;
    /**
     * Holds the per-chunk double[][] rows that getGeoFactors hands out; it is cleared together
     * with biomeCache in func_76938_b.
     */
    private final GeoFactorCache geoFactorCache;
    /**
     * Static and not final, so all instances share it; it is used only to parse generatorOptions.
     */
    private static Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    /**
     * Seeded with the world seed and shared by every Perlin generator and then by the random
     * weights. A geomap that replaces a Perlin generator also skips building that generator from
     * rand, so later generators and weights may see a different sequence for the same seed.
     */
    public final Random rand;
    /**
     * noiseGen1 to noiseGen6, noiseGen8 and noiseGen9 map in order to the elevation, density,
     * uplift, volcanism, era, erosion, temperature and precipitation geomaps; noiseGen7 only feeds
     * the uplift geomap.
     */
    public NoiseGenerator noiseGen1;
    public NoiseGenerator noiseGen2;
    public NoiseGenerator noiseGen3;
    public NoiseGenerator noiseGen4;
    public NoiseGenerator noiseGen5;
    public NoiseGenerator noiseGen6;
    public NoiseGenerator noiseGen7;
    public NoiseGenerator noiseGen8;
    public NoiseGenerator noiseGen9;
    /**
     * The eight weights follow the same factor order as the generators and stay 0.0 unless the
     * provider is built with weighted set to true.
     */
    public double plateWeight;
    public double rockWeight;
    public double liftWeight;
    public double thermalWeight;
    public double ageWeight;
    public double erosionWeight;
    public double tempWeight;
    public double precipWeight;
    /**
     * Static, so every provider in the JVM shares these values; this class only gives them their
     * starting value of 1.
     */
    public static double plateFactor = 1;
    public static double rockFactor = 1;
    public static double liftFactor = 1;
    public static double thermalFactor = 1;
    public static double ageFactor = 1;
    public static double erosionFactor = 1;
    public static double tempFactor = 1;
    public static double precipFactor = 1;
    /**
     * Static and never assigned here, so it keeps Java's default of false.
     */
    public static boolean sharpEdges;

    /**
     * Each Perlin fallback multiplies its base scale by (-4 * scale + 13): scale = 1 gives 9, so
     * noiseGen1 gets 0.00016 * 9 = 0.00144, while scale = 2 gives 5 and scale = 3.25 gives 0.
     */
    public BiomeProviderValnelio(World worldIn, long seed, boolean weighted, double scale, String generatorOptions) {
        super();
        
        rand = new Random(seed);
        // This must be built before the geomap branch, because the UPLIFT height map below takes
        // it as its second input.
        noiseGen7 = new NoiseGeneratorPerlin(rand, 5).setScale(0.2D);
        // All geomap lookups are keyed by the same value, worldIn.func_72912_H().func_76065_j().
        if (ConfigHandler.geomapsExist(worldIn.func_72912_H().func_76065_j()))
        {
            // These defaults survive when the config is null or when the spawn object lacks x or
            // z. A null center is then handed to every geomap generator.
            double scaleConfig = 1;
            Vec3d center = null;
            JsonObject config = ConfigHandler.getGeomapConfig(worldIn.func_72912_H().func_76065_j());
            if (config != null)
            {
                // The scale here applies only to geomap generators; Perlin fallbacks ignore it and
                // use the constructor's scale.
                scaleConfig = JsonUtils.func_151221_a(config, "scale", 1);
                JsonObject start = JsonUtils.func_151218_a(config, "spawn", null);
                if (JsonUtils.func_151204_g(start, "x") && JsonUtils.func_151204_g(start, "z"))
                    center = new Vec3d(JsonUtils.func_151221_a(start, "x", 0), 0.0d, JsonUtils.func_151221_a(start, "z", 0));
            }

            // Each factor is checked on its own, so a world can mix geomaps with Perlin fallbacks.
            // Each fallback repeats the parameters of the matching line in the no-geomap branch.
            if (ConfigHandler.geomapExist(worldIn.func_72912_H().func_76065_j(), ConfigHandler.GeomapType.ELEVATION))
                noiseGen1 = new NoiseGeneratorHeightMap(ConfigHandler.getGeomap(worldIn.func_72912_H().func_76065_j(), ConfigHandler.GeomapType.ELEVATION), null, 0).setScale(scaleConfig).setCenter(center);
            else
                noiseGen1 = new NoiseGeneratorPerlin(rand, 5).setScale(0.00016D  * (-4 * scale + 13));
            if (ConfigHandler.geomapExist(worldIn.func_72912_H().func_76065_j(), ConfigHandler.GeomapType.DENSITY))
                noiseGen2 = new NoiseGeneratorHeightMap(ConfigHandler.getGeomap(worldIn.func_72912_H().func_76065_j(), ConfigHandler.GeomapType.DENSITY), null, 0).setScale(scaleConfig).setCenter(center);
            else
                noiseGen2 = new NoiseGeneratorPerlin(rand, 2).setScale(0.0006D   * (-4 * scale + 13));
            // Only the uplift geomap gets a second input, noiseGen7 with 0.1. The other geomaps
            // get null and 0.
            if (ConfigHandler.geomapExist(worldIn.func_72912_H().func_76065_j(), ConfigHandler.GeomapType.UPLIFT))
                noiseGen3 = new NoiseGeneratorHeightMap(ConfigHandler.getGeomap(worldIn.func_72912_H().func_76065_j(), ConfigHandler.GeomapType.UPLIFT), noiseGen7, 0.1).setScale(scaleConfig).setCenter(center);
            else
                noiseGen3 = new NoiseGeneratorPerlin(rand, 6).setScale(0.004D    * (-4 * scale + 13));
            if (ConfigHandler.geomapExist(worldIn.func_72912_H().func_76065_j(), ConfigHandler.GeomapType.VOLCANISM))
                noiseGen4 = new NoiseGeneratorHeightMap(ConfigHandler.getGeomap(worldIn.func_72912_H().func_76065_j(), ConfigHandler.GeomapType.VOLCANISM), null, 0).setScale(scaleConfig).setCenter(center);
            else
                noiseGen4 = new NoiseGeneratorPerlin(rand, 3).setScale(0.0001D   * (-4 * scale + 13));
            if (ConfigHandler.geomapExist(worldIn.func_72912_H().func_76065_j(), ConfigHandler.GeomapType.ERA))
                noiseGen5 = new NoiseGeneratorHeightMap(ConfigHandler.getGeomap(worldIn.func_72912_H().func_76065_j(), ConfigHandler.GeomapType.ERA), null, 0).setScale(scaleConfig).setCenter(center);
            else
                noiseGen5 = new NoiseGeneratorPerlin(rand, 4).setScale(0.0005D   * (-4 * scale + 13));
            if (ConfigHandler.geomapExist(worldIn.func_72912_H().func_76065_j(), ConfigHandler.GeomapType.EROSION))
                noiseGen6 = new NoiseGeneratorHeightMap(ConfigHandler.getGeomap(worldIn.func_72912_H().func_76065_j(), ConfigHandler.GeomapType.EROSION), null, 0).setScale(scaleConfig).setCenter(center);
            else
                noiseGen6 = new NoiseGeneratorPerlin(rand, 5).setScale(0.006D    * (-4 * scale + 13));
            if (ConfigHandler.geomapExist(worldIn.func_72912_H().func_76065_j(), ConfigHandler.GeomapType.TEMPERATURE))
                noiseGen8 = new NoiseGeneratorHeightMap(ConfigHandler.getGeomap(worldIn.func_72912_H().func_76065_j(), ConfigHandler.GeomapType.TEMPERATURE), null, 0).setScale(scaleConfig).setCenter(center);
            else
                noiseGen8 = new NoiseGeneratorPerlin(rand, 2).setScale(0.00016D  * (-4 * scale + 13));
            if (ConfigHandler.geomapExist(worldIn.func_72912_H().func_76065_j(), ConfigHandler.GeomapType.PRECIPITATION))
                noiseGen9 = new NoiseGeneratorHeightMap(ConfigHandler.getGeomap(worldIn.func_72912_H().func_76065_j(), ConfigHandler.GeomapType.PRECIPITATION), null, 0).setScale(scaleConfig).setCenter(center);
            else
                noiseGen9 = new NoiseGeneratorPerlin(rand, 2).setScale(0.00016D  * (-4 * scale + 13));
        }
        else
        {
            // The same settings as the per-factor fallbacks above, so a world without geomaps
            // matches a geomap world whose maps are all missing.
            noiseGen1 = new NoiseGeneratorPerlin(rand, 5).setScale(0.00016D  * (-4 * scale + 13));
            noiseGen2 = new NoiseGeneratorPerlin(rand, 2).setScale(0.0006D   * (-4 * scale + 13));
            noiseGen3 = new NoiseGeneratorPerlin(rand, 6).setScale(0.004D    * (-4 * scale + 13));
            noiseGen4 = new NoiseGeneratorPerlin(rand, 3).setScale(0.0001D   * (-4 * scale + 13));
            noiseGen5 = new NoiseGeneratorPerlin(rand, 4).setScale(0.0005D   * (-4 * scale + 13));
            noiseGen6 = new NoiseGeneratorPerlin(rand, 5).setScale(0.006D    * (-4 * scale + 13));
            noiseGen8 = new NoiseGeneratorPerlin(rand, 2).setScale(0.00016D  * (-4 * scale + 13));
            noiseGen9 = new NoiseGeneratorPerlin(rand, 2).setScale(0.00016D  * (-4 * scale + 13));
        }

        // Options are parsed whenever they are non-empty, even if weighted is false. The raw
        // string also goes on to GenLayerValnelio unchanged.
        JsonObject weightsObject = null;
        if (generatorOptions != null && !generatorOptions.isEmpty())
        {
            weightsObject = JsonUtils.func_193839_a(GSON, new StringReader(generatorOptions), JsonObject.class);
        }

        if (weighted)
        {
            if (weightsObject != null)
            {
                // Each weight is read from the JSON key named in the call, with 0 passed as the
                // fallback value.
                plateWeight     = JsonUtils.func_151221_a(weightsObject, "elevation",       0f);
                rockWeight      = JsonUtils.func_151221_a(weightsObject, "density",         0f);
                liftWeight      = JsonUtils.func_151221_a(weightsObject, "uplift",          0f);
                thermalWeight   = JsonUtils.func_151221_a(weightsObject, "volcanism",       0f);
                ageWeight       = JsonUtils.func_151221_a(weightsObject, "era",             0f);
                erosionWeight   = JsonUtils.func_151221_a(weightsObject, "erosion",         0f);
                tempWeight      = JsonUtils.func_151221_a(weightsObject, "temperature",     0f);
                precipWeight    = JsonUtils.func_151221_a(weightsObject, "precipitation",   0f);
            }
            else
            {
                // nextDouble lies in [0, 1), so each weight lies in [-0.6, 0.6). A draw of 0.5
                // gives 0.0 and 0.25 gives -0.3. The fixed draw order lets the seed decide every
                // weight.
                plateWeight   = rand.nextDouble()*1.2d - 0.6d;
                rockWeight    = rand.nextDouble()*1.2d - 0.6d;
                liftWeight    = rand.nextDouble()*1.2d - 0.6d;
                thermalWeight = rand.nextDouble()*1.2d - 0.6d;
                ageWeight     = rand.nextDouble()*1.2d - 0.6d;
                erosionWeight = rand.nextDouble()*1.2d - 0.6d;
                tempWeight    = rand.nextDouble()*1.2d - 0.6d;
                precipWeight  = rand.nextDouble()*1.2d - 0.6d;
            }
        }

        // Both caches take this. They are built only after all generators and weights are set, and
        // GenLayerValnelio comes after them with the same seed, weighted flag, scale and options.
        this.biomeCache = new BiomeCache(this);
        this.geoFactorCache = new GeoFactorCache(this);
        this.biomesToSpawnIn = Lists.<Biome>newArrayList();
        this.biomesToSpawnIn.addAll(allowedBiomes);
        this.genBiomes = new GenLayerValnelio(this, seed, weighted, scale, generatorOptions);
    }

    @Override
    public List<Biome> func_76932_a() {
        // Returns the live list, not a copy, so a caller that changes it changes this provider's
        // list.
        return this.biomesToSpawnIn;
    }

    @Override
    public Biome func_180300_a(BlockPos pos, Biome biome) {
        // Only the x and z of pos reach the cache; y plays no part in the result.
        return biomeCache.func_180284_a(pos.func_177958_n(), pos.func_177952_p(), biome);
    }

    @Override
    public Biome[] func_76937_a(Biome[] listToReuse, int x, int z, int width, int length) {
        IntCache.func_76446_a();

        // A passed array is reused only if it holds at least width * length entries. Entries past
        // that count stay as they were.
        if (listToReuse == null || listToReuse.length < width * length) {
            listToReuse = new Biome[width * length];
        }

        // The layer result has no per-chunk caching on this path, so every call computes the area
        // anew.
        int[] biomeIds = this.genBiomes.func_75904_a(x, z, width, length);

        try {
            for (int i = 0; i < width * length; ++i) {
                // The fallback passed here is Biomes.field_180279_ad, a different constant from
                // the Biomes.field_185440_P used in func_76931_a.
                listToReuse[i] = Biome.func_180276_a(biomeIds[i], Biomes.field_180279_ad);
            }

            return listToReuse;
        } catch (Throwable throwable) {
            CrashReport crashreport = CrashReport.func_85055_a(throwable, "Invalid Biome id");
            CrashReportCategory crashreportcategory = crashreport.func_85058_a("RawBiomeBlock");
            crashreportcategory.func_71507_a("biomes[] size", listToReuse.length);
            crashreportcategory.func_71507_a("x", x);
            crashreportcategory.func_71507_a("z", z);
            crashreportcategory.func_71507_a("w", width);
            crashreportcategory.func_71507_a("h", length);
            throw new ReportedException(crashreport);
        }
    }

    @Override
    public Biome[] func_76933_b(@Nullable Biome[] listToReuse, int x, int z, int width, int depth) {
        // Forwards with cacheFlag set to true, so chunk-aligned 16x16 requests are served from
        // biomeCache.
        return func_76931_a(listToReuse, x, z, width, depth, true);
    }

    @Override
    public Biome[] func_76931_a(@Nullable Biome[] listToReuse, int x, int z, int width, int length, boolean cacheFlag) {
        IntCache.func_76446_a();

        if (listToReuse == null || listToReuse.length < width * length) {
            listToReuse = new Biome[width * length];
        }

        // The x & 15 test accepts only multiples of 16, negatives included: x = -32 gives 0 and
        // passes, while x = -31 gives 1 and falls through to the layer.
        if (cacheFlag && width == 16 && length == 16 && (x & 15) == 0 && (z & 15) == 0) {
            Biome[] cachedBiomes = this.biomeCache.func_76839_e(x, z);
            // Copies the 256 biome references out of the cache's own array into the caller's
            // array.
            System.arraycopy(cachedBiomes, 0, listToReuse, 0, width * length);
            return listToReuse;
        }
        // Requests that are not aligned, not 16x16, or that have cacheFlag false are computed
        // directly and never stored in biomeCache.
        int[] biomeIds = this.genBiomes.func_75904_a(x, z, width, length);

        for (int i = 0; i < width * length; ++i) {
            listToReuse[i] = Biome.func_180276_a(biomeIds[i], Biomes.field_185440_P);
        }

        return listToReuse;
    }

    /**
     * Returns one row of factors per cell, in the same x-fastest order as the biome arrays. The
     * size check looks only at the outer length, so rows longer or shorter than 9 are accepted.
     */
    public double[][] getGeoFactors(@Nullable double[][] listToReuse, int x, int z, int width, int length, boolean cacheFlag) {

        if (listToReuse == null || listToReuse.length < width * length) {
            listToReuse = new double[width * length][9];
        }

        if (cacheFlag && width == 16 && length == 16 && (x & 15) == 0 && (z & 15) == 0) {
            double[][] values = this.geoFactorCache.getCachedGeoFactors(x, z);
            // This copies row references, not values, so the rows handed back are the cache's own
            // arrays and writing into them changes the cached data. The loop below shares rows
            // with values in the same way. The rows allocated above are replaced in both paths.
            System.arraycopy(values, 0, listToReuse, 0, width * length);
            return listToReuse;
        }
        // The uncached path: values come straight from the layer and are not stored in
        // geoFactorCache.
        double[][] values = this.genBiomes.getGeoFactors(x, z, width, length);

        for (int i = 0; i < width * length; ++i) {
            listToReuse[i] = values[i];
        }

        return listToReuse;
    }

    @Override
    public boolean func_76940_a(int x, int z, int radius, List<Biome> allowed) {
        IntCache.func_76446_a();
        int minX = x - radius;
        int minZ = z - radius;
        int maxX = x + radius;
        int maxZ = z + radius;
        int width = maxX - minX + 1;
        int depth = maxZ - minZ + 1;
        int[] biomeIds = this.genBiomes.func_75904_a(minX, minZ, width, depth);

        try {
            for (int index = 0; index < width * depth; ++index) {
                Biome biome = Biome.func_150568_d(biomeIds[index]);

                // Stops at the first cell whose biome is not in allowed. The answer is true only
                // when all cells pass.
                if (!allowed.contains(biome)) {
                    return false;
                }
            }

            return true;
        } catch (Throwable throwable) {
            // The report names the layer, the centre, the radius and the allowed list, instead of
            // the array size recorded in func_76937_a.
            CrashReport crashreport = CrashReport.func_85055_a(throwable, "Invalid Biome id");
            CrashReportCategory crashreportcategory = crashreport.func_85058_a("Layer");
            crashreportcategory.func_71507_a("Layer", this.genBiomes.toString());
            crashreportcategory.func_71507_a("x", x);
            crashreportcategory.func_71507_a("z", z);
            crashreportcategory.func_71507_a("radius", radius);
            crashreportcategory.func_71507_a("allowed", allowed);
            throw new ReportedException(crashreport);
        }
    }

    @Nullable
    @Override
    public BlockPos func_180630_a(int x, int z, int range, List<Biome> biomes, Random random) {
        // Scans the same (2 * range + 1)-sided square as func_76940_a, read in a single layer
        // call.
        IntCache.func_76446_a();
        int minX = x - range;
        int minZ = z - range;
        int maxX = x + range;
        int maxZ = z + range;
        int width = maxX - minX + 1;
        int depth = maxZ - minZ + 1;
        int[] biomeIds = this.genBiomes.func_75904_a(minX, minZ, width, depth);
        BlockPos blockpos = null;
        // Counts the matches found so far; it sets the 1/(matches + 1) odds used for the next
        // match.
        int matches = 0;

        for (int index = 0; index < width * depth; ++index) {
            // The layer answers per block, so the cell is the block: with minX = 10, width = 5 and
            // index = 3 this gives cellX = 13, and the row works out the same way.
            int cellX = minX + index % width;
            int cellZ = minZ + index / width;
            Biome biome = Biome.func_150568_d(biomeIds[index]);

            // The n-th match replaces the current pick with probability 1/n, so every matching
            // cell is equally likely to be returned. The first match always wins because blockpos
            // is null, and the second wins with chance 1/2. The result is null when nothing
            // matches, and y is always 0.
            if (biomes.contains(biome) && (blockpos == null || random.nextInt(matches + 1) == 0)) {
                blockpos = new BlockPos(cellX, 0, cellZ);
                ++matches;
            }
        }

        return blockpos;
    }

    @Override
    public void func_76938_b() {
        // Clears both caches together, so biome and geo-factor data are dropped at the same
        // moment.
        this.biomeCache.func_76838_a();
        this.geoFactorCache.cleanupCache();
    }

    @Override
    public boolean func_190944_c() {
        // Returns false whatever the generators or options hold.
        return false;
    }

    @Override
    public Biome func_190943_d() {
        // Returns null whatever the generators or options hold.
        return null;
    }
}
