/*
 * A client-side mod-bus subscriber that registers the next-spell key, R by default in the misc
 * category. Each time the key goes from released to pressed, it sends a NextSpellMessage to the
 * server.
 */
package net.garrezo.mystic.init;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.garrezo.mystic.network.NextSpellMessage;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class MysticModKeyMappings {
	public static final KeyMapping NEXT_SPELL = new KeyMapping("key.mystic.next_spell", InputConstants.KEY_R, "key.categories.misc") {
		// The last state seen, so repeated setDown(true) calls while the key is held send nothing.
		private boolean isDownOld = false;

		@Override
		public void setDown(boolean isDown) {
			super.setDown(isDown);
			// the server advances the wand's slot once per press
			if (isDownOld != isDown && isDown)
				PacketDistributor.sendToServer(new NextSpellMessage());
			// Updated after the check, so the comparison always uses the previous state.
			isDownOld = isDown;
		}
	};

	@SubscribeEvent
	public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
		event.register(NEXT_SPELL);
	}
}
