// Stand-in for Minecraft 1.12.2's Item with Forge's registry name: the default uses do nothing.
package net.minecraft.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class Item {
	private static final Map<Block, Item> BLOCK_ITEMS = new HashMap<>();
	private ResourceLocation registryName;

	/**
	 * Makes and keeps an ItemBlock for any block; the game only looks up registered block items,
	 * else air.
	 */
	public static Item func_150898_a(Block block) {
		return BLOCK_ITEMS.computeIfAbsent(block, ItemBlock::new);
	}

	public Item func_77637_a(CreativeTabs tab) {
		return this;
	}

	public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
		return new ActionResult<>(EnumActionResult.PASS, player.func_184586_b(hand));
	}

	public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
		return EnumActionResult.PASS;
	}

	/**
	 * Overwrites an earlier name; Forge throws when one is already set.
	 */
	public Item setRegistryName(String modID, String name) {
		registryName = new ResourceLocation(modID, name);
		return this;
	}

	public ResourceLocation getRegistryName() {
		return registryName;
	}
}
