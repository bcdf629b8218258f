// Stand-in for Minecraft's MutableComponent: a literal or a translation key with a style.
package net.minecraft.network.chat;

import java.util.function.UnaryOperator;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
	private final String text;
	private final boolean translated;
	private Style style = Style.EMPTY;

	MutableComponent(String text, boolean translated) {
		this.text = text;
		this.translated = translated;
	}

	public MutableComponent withStyle(UnaryOperator<Style> update) {
		style = update.apply(style);
		return this;
	}

	@Override
	public Style getStyle() {
		return style;
	}

	@Override
	public String getString() {
		return translated ? Language.getInstance().getOrDefault(text) : text;
	}

	@Override
	public String toString() {
		// Gives the text; Minecraft's toString gives a debug form instead.
		return getString();
	}
}
