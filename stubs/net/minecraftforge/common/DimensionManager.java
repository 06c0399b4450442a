// Stand-in for Forge 1.12.2's DimensionManager: the registered dimensions and their types.
package net.minecraftforge.common;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.DimensionType;
import net.minecraft.world.WorldProvider;

public class DimensionManager {
	private static final Map<Integer, DimensionType> dimensions = new HashMap<>();

	static {
		// Only dimension 0 is registered at start here, while Forge also registers -1 and 1.
		registerDimension(0, DimensionType.OVERWORLD);
	}

	public static void registerDimension(int id, DimensionType type) {
		if (dimensions.containsKey(id)) {
			throw new IllegalArgumentException("Failed to register dimension for id " + id + ", One is already registered");
		}
		dimensions.put(id, type);
	}

	public static boolean isDimensionRegistered(int dim) {
		return dimensions.containsKey(dim);
	}

	public static WorldProvider createProviderFor(int dim) {
		if (!dimensions.containsKey(dim)) {
			throw new IllegalArgumentException("No dimension registered for id " + dim);
		}
		WorldProvider provider = dimensions.get(dim).func_186070_d();
		provider.setDimension(dim);
		return provider;
	}
}
