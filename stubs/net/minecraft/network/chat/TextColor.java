// Stand-in for Minecraft's TextColor: an RGB colour.
package net.minecraft.network.chat;

public record TextColor(int getValue) {
	public static TextColor fromRgb(int rgb) {
		return new TextColor(rgb & 0xFFFFFF);
	}
}
