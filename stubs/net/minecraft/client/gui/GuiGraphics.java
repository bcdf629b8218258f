// Stand-in for Minecraft's GuiGraphics: records what is drawn; a texture must exist on the classpath.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
	public final List<String> drawn = new ArrayList<>();

	/**
	 * Both sizes are fixed in this stub, while Minecraft returns the scaled window size.
	 */
	public int guiWidth() {
		return 427;
	}

	public int guiHeight() {
		return 240;
	}

	public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		String path = "assets/" + texture.getNamespace() + "/" + texture.getPath();
		if (GuiGraphics.class.getClassLoader().getResource(path) == null)
			throw new IllegalStateException("Missing texture " + path);
		drawn.add(texture.toString());
	}

	public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
		drawn.add(text);
		return x;
	}
}
