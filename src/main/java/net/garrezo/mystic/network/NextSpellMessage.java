/*
 * An empty client-to-server payload that asks the server to run the next-spell procedure for the
 * player who sent it.
 */
package net.garrezo.mystic.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.garrezo.mystic.procedures.NextSpellOnKeyPressedProcedure;

public record NextSpellMessage() implements CustomPacketPayload {
	public static final Type<NextSpellMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("mystic", "key_next_spell"));
	/**
	 * A unit codec writes no bytes and always decodes to this one instance.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, NextSpellMessage> STREAM_CODEC = StreamCodec.unit(new NextSpellMessage());

	@Override
	public Type<NextSpellMessage> type() {
		return TYPE;
	}

	public static void handleData(final NextSpellMessage message, final IPayloadContext context) {
		// enqueueWork runs the procedure on the main server thread, where context.player() is the
		// sending player.
		context.enqueueWork(() -> NextSpellOnKeyPressedProcedure.execute(context.player()));
	}
}
