// Stand-in for Minecraft's KeyMapping: a named key; the client calls setDown on press and release.
package net.minecraft.client;

public class KeyMapping {
	private final String name;
	private boolean isDown;

	public KeyMapping(String name, int keyCode, String category) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean isDown() {
		return isDown;
	}

	public void setDown(boolean isDown) {
		this.isDown = isDown;
	}
}
