// Stand-in for Minecraft 1.12.2's PlayerList with Forge's transfer: the player moves to the target
// world, where the teleporter places it.
package net.minecraft.server.management;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.Teleporter;
import net.minecraft.world.WorldServer;

public class PlayerList {
	private final MinecraftServer server;

	public PlayerList(MinecraftServer server) {
		this.server = server;
	}

	public void transferPlayerToDimension(EntityPlayerMP player, int dimension, Teleporter teleporter) {
		WorldServer target = server.func_71218_a(dimension);
		player.field_71093_bK = dimension;
		player.field_70170_p = target;
		teleporter.func_180266_a(player, 0);
	}
}
