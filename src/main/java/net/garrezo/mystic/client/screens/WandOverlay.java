/*
 * A client-only HUD hook that draws a line of wand text before the game GUI renders, whenever the
 * overlay condition holds for the local player.
 */
package net.garrezo.mystic.client.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.garrezo.mystic.procedures.OverlayConditionsProcedure;
import net.garrezo.mystic.procedures.OverlayReturnProcedure;

@EventBusSubscriber(value = Dist.CLIENT)
public class WandOverlay {
	@SubscribeEvent
	public static void eventHandler(RenderGuiEvent.Pre event) {
		int w = event.getGuiGraphics().guiWidth();
		int h = event.getGuiGraphics().guiHeight();
		Player entity = Minecraft.getInstance().player;
		if (OverlayConditionsProcedure.execute(entity))
			event.getGuiGraphics().drawString(Minecraft.getInstance().font, OverlayReturnProcedure.execute(entity), w / 2 + -91, h - 60, -1, false);
	}
}
