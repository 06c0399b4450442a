// Stand-in for Minecraft 1.12.2's Chunk: its blocks and biome ids. Light is not part of the
// stand-in, and heights are found when asked.
package net.minecraft.world.chunk;

import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class Chunk {
	private final ChunkPrimer blocks;
	private final byte[] biomeArray = new byte[256];

	public Chunk(World world, ChunkPrimer primer, int x, int z) {
		blocks = primer;
	}

	public byte[] func_76605_m() {
		return biomeArray;
	}

	public void func_76603_b() {
	}

	public IBlockState func_177435_g(BlockPos pos) {
		return blocks.func_177856_a(pos.func_177958_n() & 15, pos.func_177956_o(), pos.func_177952_p() & 15);
	}

	public IBlockState func_177436_a(BlockPos pos, IBlockState state) {
		IBlockState old = func_177435_g(pos);
		blocks.func_177855_a(pos.func_177958_n() & 15, pos.func_177956_o(), pos.func_177952_p() & 15, state);
		return old;
	}

	/**
	 * The y above the highest block of the column.
	 */
	public int func_76611_b(int x, int z) {
		int y = 255;
		while (y >= 0 && blocks.func_177856_a(x, y, z).func_177230_c() == Blocks.field_150350_a) {
			y--;
		}
		return y + 1;
	}
}
