package com.valnelio.worlds;

import host.FmlHost;

import java.io.File;

import org.apache.commons.io.FileUtils;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;
import net.minecraft.world.WorldType;
import net.minecraft.world.storage.WorldInfo;

/**
 * Starts the mod once for all tests, as the host does, with a fresh config folder.
 */
public final class Start {
	public static final File CONFIG_DIR = new File("target/test-config");
	private static boolean started;

	public static synchronized void mod() throws ReflectiveOperationException {
		if (!started) {
			FileUtils.deleteQuietly(CONFIG_DIR);
			FmlHost.load(ValnelioWorlds.class.getName(), CONFIG_DIR);
			started = true;
		}
	}

	/**
	 * An overworld of the type, without the spawn search a new save makes.
	 */
	public static WorldServer world(String type, long seed) throws ReflectiveOperationException {
		mod();
		WorldType worldType = WorldType.func_77130_a(type);
		return new WorldServer(new MinecraftServer("world", seed, worldType), new WorldInfo("world", seed, worldType), 0);
	}
}
