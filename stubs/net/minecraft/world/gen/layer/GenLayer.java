// Stand-in for Minecraft 1.12.2's GenLayer: a layer answers biome ids for an area. The vanilla seed
// mixing is not part of the stand-in.
package net.minecraft.world.gen.layer;

public abstract class GenLayer {
	public GenLayer(long seed) {
	}

	public abstract int[] func_75904_a(int x, int z, int width, int length);
}
