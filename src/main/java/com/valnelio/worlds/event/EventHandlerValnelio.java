/*
 * Forge event listener that reloads settings through ConfigHandler.syncConfig when a
 * config-changed event names this mod.
 */
package com.valnelio.worlds.event;

import com.valnelio.worlds.ValnelioWorlds;
import com.valnelio.worlds.common.ConfigHandler;

import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class EventHandlerValnelio {

	@SubscribeEvent
	@SideOnly(Side.CLIENT)
	public void itemTooltip(ItemTooltipEvent event) {
	}

	@SubscribeEvent
	public void onConfigChanged(ConfigChangedEvent.OnConfigChangedEvent event) {
		// Every mod's config screens fire this event, so the id check stops other mods' changes
		// from triggering a resync.
		if (event.getModID().equals(ValnelioWorlds.MODID)) {
			ConfigHandler.syncConfig();
		}
	}
}
