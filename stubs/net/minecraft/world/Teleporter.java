// Stand-in for Minecraft 1.12.2's Teleporter: the stand-in builds no portals, so an entity stays where
// it is unless a subclass places it.
package net.minecraft.world;

import net.minecraft.entity.Entity;

public class Teleporter {
	public Teleporter(WorldServer world) {
	}

	public void func_180266_a(Entity entity, float rotationYaw) {
		func_180620_b(entity, rotationYaw);
	}

	public boolean func_180620_b(Entity entity, float rotationYaw) {
		return false;
	}
}
