/*
 * Wires the mod's content into the game and runs delayed server work. The constructor registers
 * every content registry and the attachment types on the mod event bus, hooks payload
 * registration, and subscribes this instance to the game bus. queueServerWork and tick share the
 * static workQueue: each entry pairs an action with its remaining ticks. After each server tick,
 * tick counts every entry down and runs the ones that reach zero.
 */
package net.garrezo.mystic;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.garrezo.mystic.init.MysticModBlockEntities;
import net.garrezo.mystic.init.MysticModBlocks;
import net.garrezo.mystic.init.MysticModEntities;
import net.garrezo.mystic.init.MysticModItems;
import net.garrezo.mystic.init.MysticModMenus;
import net.garrezo.mystic.init.MysticModMobEffects;
import net.garrezo.mystic.init.MysticModParticleTypes;
import net.garrezo.mystic.init.MysticModSounds;
import net.garrezo.mystic.init.MysticModTabs;
import net.garrezo.mystic.network.MysticModVariables;
import net.garrezo.mystic.network.MysticalEnchanterGUIButtonMessage;
import net.garrezo.mystic.network.NextSpellMessage;

@Mod("mystic")
public class MysticMod {
	public static final String MODID = "mystic";

	public MysticMod(IEventBus modEventBus) {
		// Without this, tick never receives ServerTickEvent.Post and queued work never runs.
		NeoForge.EVENT_BUS.register(this);
		modEventBus.addListener(this::registerNetworking);
		MysticModSounds.REGISTRY.register(modEventBus);
		MysticModBlocks.REGISTRY.register(modEventBus);
		MysticModBlockEntities.REGISTRY.register(modEventBus);
		MysticModItems.REGISTRY.register(modEventBus);
		MysticModEntities.REGISTRY.register(modEventBus);
		MysticModTabs.REGISTRY.register(modEventBus);
		MysticModMobEffects.REGISTRY.register(modEventBus);
		MysticModParticleTypes.REGISTRY.register(modEventBus);
		MysticModMenus.REGISTRY.register(modEventBus);
		MysticModVariables.ATTACHMENT_TYPES.register(modEventBus);
	}

	private void registerNetworking(RegisterPayloadHandlersEvent event) {
		// Both payloads travel client to server only, under protocol version "1".
		event.registrar("1").playToServer(MysticalEnchanterGUIButtonMessage.TYPE, MysticalEnchanterGUIButtonMessage.STREAM_CODEC, MysticalEnchanterGUIButtonMessage::handleData)
				.playToServer(NextSpellMessage.TYPE, NextSpellMessage.STREAM_CODEC, NextSpellMessage::handleData);
	}

	/**
	 * A concurrent queue, so entries can be added while tick iterates it, including by the actions
	 * it runs.
	 */
	private static final Collection<AbstractMap.SimpleEntry<Runnable, Integer>> workQueue = new ConcurrentLinkedQueue<>();

	/**
	 * The action runs on the tick-th server tick after queuing: with tick = 3 the count goes 2, 1,
	 * 0 and the action runs on the third tick. A tick of 0 or less starts at -1 or lower, never
	 * equals zero, and stays queued without running.
	 */
	public static void queueServerWork(int tick, Runnable action) {
		workQueue.add(new AbstractMap.SimpleEntry<>(action, tick));
	}

	@SubscribeEvent
	public void tick(ServerTickEvent.Post event) {
		List<AbstractMap.SimpleEntry<Runnable, Integer>> actions = new ArrayList<>();
		workQueue.forEach(work -> {
			work.setValue(work.getValue() - 1);
			if (work.getValue() == 0)
				actions.add(work);
		});
		// Actions run only after the count-down pass, and removal comes last, so work queued by an
		// action is not removed in the same tick.
		actions.forEach(e -> e.getKey().run());
		workQueue.removeAll(actions);
	}
}
