// Stand-in for Minecraft 1.12.2's DimensionType with Forge's register: a dimension's id, name and
// provider class.
package net.minecraft.world;

public class DimensionType {
	public static final DimensionType OVERWORLD = new DimensionType(0, "overworld", WorldProviderSurface.class);

	private final int id;
	private final String name;
	private final Class<? extends WorldProvider> providerClass;

	private DimensionType(int id, String name, Class<? extends WorldProvider> providerClass) {
		this.id = id;
		this.name = name;
		this.providerClass = providerClass;
	}

	/**
	 * Ignores suffix and keepLoaded and registers nothing; Forge adds the type as a new enum
	 * value.
	 */
	public static DimensionType register(String name, String suffix, int id, Class<? extends WorldProvider> provider, boolean keepLoaded) {
		return new DimensionType(id, name, provider);
	}

	public int func_186068_a() {
		return id;
	}

	public String func_186065_b() {
		return name;
	}

	public WorldProvider func_186070_d() {
		try {
			return providerClass.newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot create provider " + providerClass, e);
		}
	}
}
