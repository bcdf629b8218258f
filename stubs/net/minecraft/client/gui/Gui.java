// Stand-in for Minecraft's Gui: draws the HUD through NeoForge's RenderGuiEvent, holds the action bar message.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Gui {
	public Component overlayMessage;

	public void setOverlayMessage(Component message, boolean animateColor) {
		overlayMessage = message;
	}

	public void render(GuiGraphics guiGraphics) {
		NeoForge.EVENT_BUS.post(new RenderGuiEvent.Pre(guiGraphics));
		NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(guiGraphics));
	}
}
