// Stand-in for Minecraft's Screen: widgets, rendering, clicks and the Shift key state.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
	public static boolean shiftDown;
	protected final Component title;
	protected Minecraft minecraft;
	protected Font font;
	public int width, height;
	private final List<AbstractWidget> renderables = new ArrayList<>();

	protected Screen(Component title) {
		this.title = title;
	}

	public static boolean hasShiftDown() {
		// Reads a static flag set by hand, not the window's Shift keys as Minecraft does.
		return shiftDown;
	}

	public final void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		this.font = minecraft.font;
		this.width = width;
		this.height = height;
		renderables.clear();
		init();
	}

	protected void init() {
	}

	protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
		renderables.add(widget);
		return widget;
	}

	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		for (AbstractWidget widget : renderables)
			widget.render(guiGraphics, mouseX, mouseY, partialTicks);
	}

	public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
	}

	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		for (AbstractWidget widget : renderables)
			if (widget.mouseClicked(mouseX, mouseY, button))
				return true;
		return false;
	}

	public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
		// Escape does not close the screen here, unlike Minecraft.
		return false;
	}
}
