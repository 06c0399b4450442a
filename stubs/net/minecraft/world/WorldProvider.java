// Stand-in for Minecraft 1.12.2's WorldProvider with Forge's members: by default biomes and chunks come
// from the save's world type, and the spawn point is kept here. There is no weather in the stand-in.
package net.minecraft.world;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.biome.BiomeProvider;
import net.minecraft.world.gen.IChunkGenerator;

public abstract class WorldProvider {
	protected World field_76579_a;
	protected BiomeProvider field_76578_c;
	protected boolean field_191067_f;
	private int dimension;
	private BlockPos spawnPoint = new BlockPos(0, 64, 0);

	public final void func_76558_a(World world) {
		field_76579_a = world;
		func_76572_b();
	}

	protected void func_76572_b() {
		field_191067_f = true;
		field_76578_c = field_76579_a.func_72912_H().func_76067_t().getBiomeProvider(field_76579_a);
	}

	public IChunkGenerator func_186060_c() {
		return field_76579_a.func_72912_H().func_76067_t().getChunkGenerator(field_76579_a, "");
	}

	public BiomeProvider func_177499_m() {
		return field_76578_c;
	}

	public abstract DimensionType func_186058_p();

	public void setDimension(int dimension) {
		this.dimension = dimension;
	}

	public int getDimension() {
		return dimension;
	}

	public void updateWeather() {
	}

	public BlockPos getSpawnPoint() {
		return spawnPoint;
	}

	public void setSpawnPoint(BlockPos pos) {
		spawnPoint = pos;
	}
}
