// Stand-in for Minecraft's KeyMapping: a named key; the client calls setDown on each press and release.
package net.minecraft.client;

public class KeyMapping {
	public KeyMapping(String name, int keyCode, String category) {
	}

	public void setDown(boolean isDown) {
	}
}
