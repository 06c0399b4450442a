// Stand-in for Forge 1.12.2's ItemTooltipEvent: the stand-in has no client, so it is never posted.
package net.minecraftforge.event.entity.player;

import net.minecraftforge.fml.common.eventhandler.Event;

public class ItemTooltipEvent extends Event {
}
