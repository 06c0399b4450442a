// Stand-in for Minecraft 1.12.2's WorldServer: the world of one dimension on the server.
package net.minecraft.world;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.storage.WorldInfo;
import net.minecraftforge.common.DimensionManager;

public class WorldServer extends World {
	public WorldServer(MinecraftServer server, WorldInfo info, int dimension) {
		super(server, info, DimensionManager.createProviderFor(dimension), false);
	}
}
