// Stand-in for Forge 1.12.2's ForgeRegistries: the item registry, by registry name.
package net.minecraftforge.fml.common.registry;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistry;

public class ForgeRegistries {
	public static final IForgeRegistry<Item> ITEMS = new IForgeRegistry<Item>() {
		private final Map<ResourceLocation, Item> items = new HashMap<>();

		@Override
		public void register(Item item) {
			if (item.getRegistryName() == null || items.putIfAbsent(item.getRegistryName(), item) != null) {
				throw new IllegalArgumentException("Cannot register " + item.getRegistryName());
			}
		}

		@Override
		public Item getValue(ResourceLocation key) {
			return items.get(key);
		}
	};
}
