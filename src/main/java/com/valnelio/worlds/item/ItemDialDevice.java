/*
 * A held item that cycles a destination and then travels to it. Right-clicking steps the stack's
 * func_82833_r string to the next entry of its NBT "addresses" list. Using it on a block, server
 * side only, turns that string's hashCode into a dimension id and transfers the player there
 * through TeleporterValnelio. The two methods share state only through the stack, so cycling picks
 * the destination that a block use later reads.
 */
package com.valnelio.worlds.item;

import com.valnelio.worlds.world.TeleporterValnelio;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.DimensionType;
import net.minecraft.world.World;
import net.minecraftforge.common.DimensionManager;

public class ItemDialDevice extends Item {
	public static final String name = "dialdevice";

	public ItemDialDevice() {
		func_77637_a(CreativeTabs.field_78040_i);
	}

	@Override
	public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
		ItemStack stack = player.func_184586_b(hand);
		if (stack.func_82837_s() && stack.func_77942_o()) {
			NBTTagCompound cmp = stack.func_77978_p();
			if (cmp.func_74764_b("addresses")) {
				// Stays -1 unless the current string matches an entry, so a string not in the
				// list, or an empty list, leaves the stack unchanged.
				int pos = -1;
				// 8 is the NBT string tag type
				NBTTagList addressList = cmp.func_150295_c("addresses", 8);
				for (int i = 0; i < addressList.func_74745_c(); i++) {
					if (stack.func_82833_r().equals(addressList.func_150307_f(i))) {
						// With addresses [a, b, c] and current c, i is 2, pos becomes 0 and the
						// string becomes a; the break means only the first match counts.
						if (i == addressList.func_74745_c() - 1) {
							pos = 0;	// Loop back to beginning
						}else{
							pos = i + 1;
						}

						break;
					}
				}

				if (pos >= 0) {
					stack.func_151001_c(addressList.func_150307_f(pos));
				}
			}
		}

		return new ActionResult<>(EnumActionResult.SUCCESS, stack);
	}

	@Override
	public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
		if (!world.field_72995_K) {
			ItemStack stack = player.func_184586_b(hand);
			if (stack.func_82837_s()) {
				// A hash that is not a registered dimension falls back to the overworld id.
				int dimension = DimensionManager.isDimensionRegistered(stack.func_82833_r().hashCode()) ?
						stack.func_82833_r().hashCode() : DimensionType.OVERWORLD.func_186068_a();

				// The transfer is skipped only when both the target and the player's current
				// dimension are the overworld.
				if (dimension != DimensionType.OVERWORLD.func_186068_a() || player.field_71093_bK != DimensionType.OVERWORLD.func_186068_a()) {
					MinecraftServer mcServer = player.func_184102_h();
					mcServer.func_184103_al().transferPlayerToDimension((EntityPlayerMP)player, dimension, new TeleporterValnelio(mcServer.func_71218_a(dimension)));
				}
			}
		}

		return EnumActionResult.PASS;
	}
}
