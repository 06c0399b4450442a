// Stand-in for Minecraft 1.12.2's EntityPlayerMP: a player on the server, standing in a world.
package net.minecraft.entity.player;

import net.minecraft.world.WorldServer;

public class EntityPlayerMP extends EntityPlayer {
	public EntityPlayerMP(WorldServer world) {
		super(world);
		field_71093_bK = world.field_73011_w.getDimension();
	}
}
