// Stand-in for Minecraft's Font: text is recorded, not rendered.
package net.minecraft.client.gui;

public class Font {
}
