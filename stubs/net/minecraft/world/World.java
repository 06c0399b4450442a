// Stand-in for Minecraft 1.12.2's World: it keeps its chunks and generates a missing chunk through the
// generator its provider makes. Light, entities, ticks and saving are not part of the stand-in.
package net.minecraft.world;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Biomes;
import net.minecraft.init.Blocks;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.biome.BiomeProvider;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.gen.IChunkGenerator;
import net.minecraft.world.storage.WorldInfo;

public class World {
	public final boolean field_72995_K;
	public final WorldProvider field_73011_w;
	protected final WorldInfo field_72986_A;
	/**
	 * Made once, as the game's chunk provider keeps it; the host populates chunks through it.
	 */
	public final IChunkGenerator chunkGenerator;
	private final MinecraftServer server;
	private final Map<Long, Chunk> chunks = new HashMap<>();

	protected World(MinecraftServer server, WorldInfo info, WorldProvider provider, boolean isRemote) {
		this.server = server;
		this.field_72986_A = info;
		this.field_73011_w = provider;
		this.field_72995_K = isRemote;
		provider.func_76558_a(this);
		chunkGenerator = provider.func_186060_c();
	}

	public WorldInfo func_72912_H() {
		return field_72986_A;
	}

	public long func_72905_C() {
		return field_72986_A.func_76063_b();
	}

	public MinecraftServer func_73046_m() {
		return server;
	}

	public BiomeProvider func_72959_q() {
		return field_73011_w.func_177499_m();
	}

	public Biome func_180494_b(BlockPos pos) {
		return func_72959_q().func_180300_a(pos, Biomes.field_76772_c);
	}

	public int func_72940_L() {
		return 256;
	}

	/**
	 * Generates a missing chunk without populating it; the game's chunk provider populates it too.
	 */
	public Chunk func_72964_e(int x, int z) {
		long key = (long) x << 32 | (z & 0xffffffffL);
		Chunk chunk = chunks.get(key);
		if (chunk == null) {
			chunk = chunkGenerator.func_185932_a(x, z);
			chunks.put(key, chunk);
		}
		return chunk;
	}

	public IBlockState func_180495_p(BlockPos pos) {
		if (pos.func_177956_o() < 0 || pos.func_177956_o() >= 256) {
			return Blocks.field_150350_a.func_176223_P();
		}
		return func_72964_e(pos.func_177958_n() >> 4, pos.func_177952_p() >> 4).func_177435_g(pos);
	}

	/**
	 * Ignores the flags and gives true for any in-range position; the game gives false when the
	 * state is unchanged.
	 */
	public boolean func_180501_a(BlockPos pos, IBlockState state, int flags) {
		if (pos.func_177956_o() < 0 || pos.func_177956_o() >= 256) {
			return false;
		}
		func_72964_e(pos.func_177958_n() >> 4, pos.func_177952_p() >> 4).func_177436_a(pos, state);
		return true;
	}

	public boolean func_175656_a(BlockPos pos, IBlockState state) {
		return func_180501_a(pos, state, 3);
	}

	public boolean func_175623_d(BlockPos pos) {
		return func_180495_p(pos).func_177230_c() == Blocks.field_150350_a;
	}

	/**
	 * The position above the highest block of the column.
	 */
	public BlockPos func_175645_m(BlockPos pos) {
		// Generates the chunk if needed; the game gives height 0 where the chunk is not loaded.
		int height = func_72964_e(pos.func_177958_n() >> 4, pos.func_177952_p() >> 4).func_76611_b(pos.func_177958_n() & 15, pos.func_177952_p() & 15);
		return new BlockPos(pos.func_177958_n(), height, pos.func_177952_p());
	}

	public BlockPos func_175694_M() {
		return field_73011_w.getSpawnPoint();
	}

	public void func_175652_B(BlockPos pos) {
		field_73011_w.setSpawnPoint(pos);
	}
}
