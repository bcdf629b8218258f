/*
 * Registers one attachment type, "player_variables", whose default holds eight doubles that all
 * start at 0.
 */
package net.garrezo.mystic.network;

import java.util.function.Supplier;

import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class MysticModVariables {
	public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES = DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, "mystic");
	/**
	 * The supplier makes a fresh PlayerVariables for each holder on first access. The builder has
	 * no serializer, so these values are not written to save data.
	 */
	public static final Supplier<AttachmentType<PlayerVariables>> PLAYER_VARIABLES = ATTACHMENT_TYPES.register("player_variables", () -> AttachmentType.builder(() -> new PlayerVariables()).build());

	public static class PlayerVariables {
		public double stormm = 0;
		public double firem = 0;
		public double aetherm = 0;
		public double lightm = 0;
		public double entropym = 0;
		public double waterm = 0;
		public double darkm = 0;
		public double naturem = 0;
	}
}
