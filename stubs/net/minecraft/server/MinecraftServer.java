// Stand-in for Minecraft's MinecraftServer: one overworld, commands, recipes, and the server tick with its events.
package net.minecraft.server;

import java.util.function.BooleanSupplier;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.crafting.RecipeManager;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer {
	private final Commands commands = new Commands();
	private final RecipeManager recipeManager = new RecipeManager();
	private final ServerLevel overworld = new ServerLevel(this);

	public ServerLevel overworld() {
		return overworld;
	}

	public Commands getCommands() {
		return commands;
	}

	public RecipeManager getRecipeManager() {
		return recipeManager;
	}

	/**
	 * The time check is ignored and only the overworld ticks, while Minecraft ticks every loaded
	 * level.
	 */
	public void tickServer(BooleanSupplier hasTimeLeft) {
		NeoForge.EVENT_BUS.post(new ServerTickEvent.Pre());
		overworld.tick();
		NeoForge.EVENT_BUS.post(new ServerTickEvent.Post());
	}
}
