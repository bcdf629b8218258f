/*
 * Client-only mod-bus listener that gives the icicle shard entity type the vanilla thrown-item
 * renderer when renderers are registered; get() works here because entity types are registered
 * before this event.
 */
package net.garrezo.mystic.init;

import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

// Registers all entity renderers for the Mystic mod.
@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class MysticModEntityRenderers {
	@SubscribeEvent
	public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
		event.registerEntityRenderer(MysticModEntities.ICICLE_SHARD.get(), ThrownItemRenderer::new);
	}
}
