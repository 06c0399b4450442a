package com.valnelio.worlds.world;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.Teleporter;
import net.minecraft.world.WorldServer;

/**
 * Places arriving entities on the terrain of the target world instead of at a portal.
 */
public class TeleporterValnelio extends Teleporter {
	private WorldServer world;
	private BlockPos portalPos;
	/**
	 * Reused cursor, so the column scan allocates no position per step.
	 */
	private BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

    public TeleporterValnelio(WorldServer worldIn) {
		super(worldIn);
		this.world = worldIn;
    }

	/**
	 * Picks a target position (the world spawn, else the first solid block from the top, else the entity's own position)
	 * and places the entity there. No portal is built.
	 */
	@Override
	public void func_180266_a(Entity entityIn, float rotationYaw) {
		portalPos = world.func_175694_M();
		if (portalPos == null) {
			// Scans the entity's column downward from three below the height limit. The block
			// above the first non-air block becomes the target.
			for (int y = world.func_72940_L() - 3; y >= 0; y--) {
				if (!world.func_175623_d(pos.func_189532_c(entityIn.field_70165_t, y, entityIn.field_70161_v))) {
					// Stored as its own BlockPos so later moves of the shared cursor cannot shift
					// the target.
					portalPos = new BlockPos(pos.func_177984_a());
					break;
				}
			}
		}

		if (portalPos == null) {
			portalPos = entityIn.func_180425_c();
		}

		func_180620_b(entityIn, rotationYaw);
	}

	/**
	 * Moves the entity to the chosen target position.
	 */
	@Override
	public boolean func_180620_b(Entity entityIn, float rotationYaw) {
		// Covers a call without a prior placement by leaving the entity where it is.
		if (portalPos == null) {
			portalPos = entityIn.func_180425_c();
		}

		entityIn.func_70107_b(portalPos.func_177958_n(), portalPos.func_177956_o(), portalPos.func_177952_p());

		return true;
	}
}
