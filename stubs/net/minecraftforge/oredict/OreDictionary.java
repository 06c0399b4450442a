// Stand-in for Forge 1.12.2's OreDictionary: the stacks registered under each ore name.
package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.ItemStack;

public class OreDictionary {
	private static final Map<String, List<ItemStack>> ores = new HashMap<>();

	public static void registerOre(String name, ItemStack ore) {
		ores.computeIfAbsent(name, n -> new ArrayList<>()).add(ore);
	}

	public static List<ItemStack> getOres(String name) {
		return ores.getOrDefault(name, new ArrayList<>());
	}
}
