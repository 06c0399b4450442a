// Stand-in for Minecraft 1.12.2's Block: a named block whose states are its metadata values.
package net.minecraft.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;

public class Block {
	private final String name;
	private final Map<Integer, IBlockState> states = new HashMap<>();

	public Block(String name) {
		this.name = name;
	}

	public IBlockState func_176223_P() {
		return func_176203_a(0);
	}

	/**
	 * Each metadata value gets its own state, made once and kept; the game's base Block ignores
	 * meta and returns the default state.
	 */
	public IBlockState func_176203_a(int meta) {
		return states.computeIfAbsent(meta, m -> new IBlockState() {
			@Override
			public Block func_177230_c() {
				return Block.this;
			}

			@Override
			public String toString() {
				return m == 0 ? name : name + ":" + m;
			}
		});
	}

	public static Block func_149634_a(Item item) {
		return item instanceof ItemBlock ? ((ItemBlock) item).func_179223_d() : Blocks.field_150350_a;
	}

	@Override
	public String toString() {
		return name;
	}
}
