/*
 * Draws the client screen for the workbench menu: a 176 by 166 background texture, no labels, and
 * tooltips over slots. When built, it copies the world, block position and player from the menu
 * and reads the shared guistate map from the menu class. Escape closes the container directly.
 */
package net.garrezo.mystic.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.garrezo.mystic.world.inventory.MysticalWorkbenchGUIMenu;

public class MysticalWorkbenchGUIScreen extends AbstractContainerScreen<MysticalWorkbenchGUIMenu> {
	/**
	 * This is the same map object as the menu's static guistate, so the screen and the menu see
	 * the same entries.
	 */
	private final static HashMap<String, Object> guistate = MysticalWorkbenchGUIMenu.guistate;
	private final Level world;
	private final int x, y, z;
	private final Player entity;

	public MysticalWorkbenchGUIScreen(MysticalWorkbenchGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// These must match the texture's size, because the blit below draws the whole image at
		// exactly these dimensions.
		this.imageWidth = 176;
		this.imageHeight = 166;
	}

	private static final ResourceLocation texture = ResourceLocation.parse("mystic:textures/screens/mystical_workbench_gui.png");

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		this.renderBackground(guiGraphics, mouseX, mouseY, partialTicks);
		super.render(guiGraphics, mouseX, mouseY, partialTicks);
		this.renderTooltip(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// The last two arguments give the texture size, equal to the drawn size, so the full image
		// maps onto the screen one to one.
		guiGraphics.blit(texture, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight, this.imageWidth, this.imageHeight);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean keyPressed(int key, int b, int c) {
		// 256 is the GLFW key code for Escape.
		if (key == 256) {
			this.minecraft.player.closeContainer();
			return true;
		}
		return super.keyPressed(key, b, c);
	}

	/**
	 * Left empty so neither the title nor the inventory label is drawn.
	 */
	@Override
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
	}

	/**
	 * Only calls super, which centres leftPos and topPos using imageWidth and imageHeight.
	 */
	@Override
	public void init() {
		super.init();
	}
}
