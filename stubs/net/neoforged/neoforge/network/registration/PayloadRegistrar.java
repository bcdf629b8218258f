// Stand-in for NeoForge's PayloadRegistrar: keeps the codec and handler of each server-bound payload.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
	public static final Map<CustomPacketPayload.Type<?>, Registration<?>> TO_SERVER = new HashMap<>();

	/**
	 * The version is ignored here, while NeoForge keeps it as the network version its payloads
	 * must match.
	 */
	public PayloadRegistrar(String version) {
	}

	public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
		TO_SERVER.put(type, new Registration<>(codec, handler));
		return this;
	}

	public record Registration<T extends CustomPacketPayload>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
	}
}
