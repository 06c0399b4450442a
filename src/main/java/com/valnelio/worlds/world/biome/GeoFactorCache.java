package com.valnelio.worlds.world.biome;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the geo factor rows of chunk-aligned 16x16 blocks. Blocks not asked for in the last 15
 * seconds are dropped by cleanupCache, at most every 7.5 seconds.
 */
public class GeoFactorCache {

	private static final class Entry {
		final double[][] factors;
		long lastAccessTime;

		Entry(double[][] factors) {
			this.factors = factors;
		}
	}

	private final BiomeProviderValnelio provider;
	private final Map<Long, Entry> cache = new HashMap<>();
	private long lastCleanupTime;

	public GeoFactorCache(BiomeProviderValnelio provider) {
		this.provider = provider;
	}

	/**
	 * The rows of the 16x16 block holding (x, z), the same arrays on every call while cached.
	 */
	public double[][] getCachedGeoFactors(int x, int z) {
		long key = (long) (x >> 4) << 32 | ((z >> 4) & 0xffffffffL);
		Entry entry = cache.get(key);
		if (entry == null) {
			entry = new Entry(provider.getGeoFactors(null, x & ~15, z & ~15, 16, 16, false));
			cache.put(key, entry);
		}
		entry.lastAccessTime = System.currentTimeMillis();
		return entry.factors;
	}

	public void cleanupCache() {
		long now = System.currentTimeMillis();
		if (now - lastCleanupTime > 7500L) {
			lastCleanupTime = now;
			cache.values().removeIf(entry -> now - entry.lastAccessTime > 15000L);
		}
	}
}
