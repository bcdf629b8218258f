// Stand-in for NeoForge's PacketDistributor: a payload sent to the server is encoded, decoded and handed to its registered handler.
package net.neoforged.neoforge.network;

import io.netty.buffer.Unpooled;
import java.util.concurrent.CompletableFuture;
import net.minecraft.client.Minecraft;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class PacketDistributor {
	/**
	 * Only the first payload is handled; NeoForge sends every one.
	 */
	public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
		handle(PayloadRegistrar.TO_SERVER.get(payload.type()), payload);
	}

	@SuppressWarnings("unchecked")
	private static <T extends CustomPacketPayload> void handle(PayloadRegistrar.Registration<T> registration, CustomPacketPayload payload) {
		if (registration == null)
			throw new IllegalStateException("Unregistered payload " + payload.type().id());
		RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer(), RegistryAccess.INSTANCE);
		registration.codec().encode(buffer, (T) payload);
		registration.handler().handle(registration.codec().decode(buffer), new IPayloadContext() {
			@Override
			public Player player() {
				return Minecraft.getInstance().player;
			}

			@Override
			public CompletableFuture<Void> enqueueWork(Runnable task) {
				task.run();
				return CompletableFuture.completedFuture(null);
			}
		});
	}
}
