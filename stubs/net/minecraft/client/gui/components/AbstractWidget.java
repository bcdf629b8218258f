// Stand-in for Minecraft's AbstractWidget: a rectangle on a screen that can be hovered and clicked.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;

public abstract class AbstractWidget {
	private final int x, y;
	protected int width, height;
	public boolean active = true;
	protected boolean isHovered;

	protected AbstractWidget(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public boolean isActive() {
		return active;
	}

	public boolean isHoveredOrFocused() {
		return isHovered;
	}

	protected boolean isMouseOver(double mouseX, double mouseY) {
		return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
	}

	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		isHovered = isMouseOver(mouseX, mouseY);
		renderWidget(guiGraphics, mouseX, mouseY, partialTicks);
	}

	protected abstract void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks);

	/**
	 * Any button counts and no click sound plays here, unlike Minecraft, which also checks the
	 * button and visibility and plays a sound.
	 */
	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		if (!active || !isMouseOver(mouseX, mouseY))
			return false;
		onClick(mouseX, mouseY);
		return true;
	}

	public void onClick(double mouseX, double mouseY) {
	}
}
