// Stand-in for the voxel engine's block dictionary: initialize reads a blocks list file, one block a
// line as its name and its properties by the names of Block's constants (SOLIDITY_SOLID, MODE_CROSS,
// ...) or radiance=N. Ids follow the order of the blocks, air first as 0.
package voxelhost;

import com.valnelio.voxel.api.Block;
import com.valnelio.voxel.api.BlockDictionary;
import com.valnelio.voxel.api.BlockListener;
import com.valnelio.voxel.api.Inventory;
import com.valnelio.voxel.api.World;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.stream.Collectors;

public class VoxelBlockDictionary implements BlockDictionary {
	private final List<Block> blocks = new ArrayList<>();
	private final Map<String, Block> byName = new HashMap<>();

	private static final class VoxelBlock implements Block {
		private final int id;
		private final String name;
		private int properties;
		private int mode;
		private int radiance;
		private final List<BlockListener> listeners = new ArrayList<>();

		VoxelBlock(int id, String[] line) {
			this.id = id;
			this.name = line[0];
			for (int i = 1; i < line.length; i++) {
				if (line[i].startsWith("radiance=")) {
					radiance = Integer.parseInt(line[i].substring(9));
					continue;
				}
				try {
					int value = Block.class.getField(line[i]).getInt(null);
					if (line[i].startsWith("MODE_")) {
						mode = value;
					} else {
						properties |= value;
					}
				} catch (ReflectiveOperationException e) {
					throw new IllegalArgumentException("Unknown block property " + line[i] + " of " + name, e);
				}
			}
		}

		@Override
		public int getId() {
			return id;
		}

		@Override
		public int getRadiance() {
			return radiance;
		}

		@Override
		public int getSolidity() {
			return properties & SOLIDITY_MASK;
		}

		@Override
		public int getDensity() {
			return properties & DENSITY_MASK;
		}

		@Override
		public int getResistance() {
			return properties & RESISTANCE_MASK;
		}

		@Override
		public int getTranslucency() {
			return properties & TRANSLUCENCY_MASK;
		}

		@Override
		public int getEnergy() {
			return properties & ENERGY_MASK;
		}

		@Override
		public int getHealth() {
			return properties & HEALTH_MASK;
		}

		@Override
		public String getTexture() {
			return name;
		}

		@Override
		public int getMode() {
			return mode;
		}

		@Override
		public void addBlockListener(BlockListener blockListener) {
			listeners.add(blockListener);
		}

		@Override
		public boolean interact(int blockId, BlockDictionary blockDictionary, World world, Random random, Inventory inventory, int x, int y, int z) {
			boolean handled = false;
			for (BlockListener listener : listeners) {
				handled |= listener.interact(blockId, blockDictionary, world, random, inventory, x, y, z);
			}
			return handled;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	/**
	 * The host has no default dictionary to build on, so defBlock is not read.
	 */
	@Override
	public void initialize(BlockDictionary defBlock, String blocksListFile) {
		try {
			for (String line : Files.readAllLines(Paths.get(blocksListFile), StandardCharsets.UTF_8)) {
				if (!line.trim().isEmpty() && !line.startsWith("#")) {
					Block block = new VoxelBlock(blocks.size(), line.trim().split("\\s+"));
					blocks.add(block);
					byName.put(block.toString(), block);
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException("Cannot read blocks list " + blocksListFile, e);
		}
	}

	@Override
	public Block getBlock(int id) {
		return id >= 0 && id < blocks.size() ? blocks.get(id) : null;
	}

	@Override
	public Block getBlock(String name) {
		return byName.get(name);
	}

	@Override
	public List<Block> getBlocksStartsWith(String text) {
		return blocks.stream().filter(block -> block.toString().startsWith(text)).collect(Collectors.toList());
	}

	@Override
	public List<Block> getBlocks() {
		return blocks;
	}
}
