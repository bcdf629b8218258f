// Stand-in for Minecraft's Component: chat text, literal or translated through the lang file.
package net.minecraft.network.chat;

public interface Component {
	String getString();

	Style getStyle();

	static MutableComponent literal(String text) {
		return new MutableComponent(text, false);
	}

	static MutableComponent translatable(String key) {
		return new MutableComponent(key, true);
	}
}
