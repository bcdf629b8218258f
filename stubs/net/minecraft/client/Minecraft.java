// Stand-in for Minecraft's client: the local player, the open screen, the HUD and the particle engine.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public Player player;
	public Screen screen;
	public final Font font = new Font();
	public final Gui gui = new Gui();
	public final ParticleEngine particleEngine = new ParticleEngine();

	public static Minecraft getInstance() {
		return INSTANCE;
	}

	public void setScreen(Screen screen) {
		this.screen = screen;
		if (screen != null)
			screen.init(this, 427, 240);
	}
}
