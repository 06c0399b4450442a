// Stand-in for Minecraft 1.12.2's IntCache: the stand-in pools no arrays, so a reset frees nothing.
package net.minecraft.world.gen.layer;

public class IntCache {
	public static void func_76446_a() {
	}
}
