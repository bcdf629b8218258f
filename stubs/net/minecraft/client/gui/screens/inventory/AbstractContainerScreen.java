// Stand-in for Minecraft's AbstractContainerScreen: a screen over a menu, centred, drawing background then labels.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
	protected final T menu;
	protected int imageWidth = 176, imageHeight = 166, leftPos, topPos;

	public AbstractContainerScreen(T menu, Inventory inventory, Component title) {
		super(title);
		this.menu = menu;
	}

	@Override
	protected void init() {
		leftPos = (width - imageWidth) / 2;
		topPos = (height - imageHeight) / 2;
	}

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// Draws no slots, items or hover tooltip here, unlike Minecraft.
		renderBg(guiGraphics, partialTicks, mouseX, mouseY);
		super.render(guiGraphics, mouseX, mouseY, partialTicks);
		renderLabels(guiGraphics, mouseX, mouseY);
	}

	protected abstract void renderBg(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY);

	/**
	 * Empty here; Minecraft draws the title and inventory labels.
	 */
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
	}

	protected void renderTooltip(GuiGraphics guiGraphics, int x, int y) {
	}
}
