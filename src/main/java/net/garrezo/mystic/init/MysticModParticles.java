/*
 * Client-only mod-bus listener that binds each of the seven particle types from
 * MysticModParticleTypes to its provider factory. For each call, the game loads the type's sprite
 * set from its particle definition and passes it to the factory, whose provider then builds the
 * particle whenever that type is spawned on the client.
 */
package net.garrezo.mystic.init;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.garrezo.mystic.client.particle.BrambleThornParticle;
import net.garrezo.mystic.client.particle.BubbleShieldParticleParticle;
import net.garrezo.mystic.client.particle.CelestialHealParticleParticle;
import net.garrezo.mystic.client.particle.CelestialSparkParticle;
import net.garrezo.mystic.client.particle.ForceFieldParticleParticle;
import net.garrezo.mystic.client.particle.IceFlakesParticle;
import net.garrezo.mystic.client.particle.LightningSparkParticle;

// Binds custom particles to their sprite providers for the Mystic mod.
@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class MysticModParticles {
	@SubscribeEvent
	public static void registerParticles(RegisterParticleProvidersEvent event) {
		// registerSpriteSet wants a function from SpriteSet to provider, and each static provider
		// method fits that shape; e.g. BrambleThornParticle::provider wraps the set in a provider
		// that hands it to every new thorn. get() resolves here because particle types are
		// registered before this event.
		event.registerSpriteSet(MysticModParticleTypes.CELESTIAL_HEAL_PARTICLE.get(), CelestialHealParticleParticle::provider);
		event.registerSpriteSet(MysticModParticleTypes.CELESTIAL_SPARK.get(), CelestialSparkParticle::provider);
		// Registers the LightningSparkParticle provider
		event.registerSpriteSet(MysticModParticleTypes.LIGHTNING_SPARK.get(), LightningSparkParticle::provider);
		
		// Registers the BrambleThornParticle provider
		event.registerSpriteSet(MysticModParticleTypes.BRAMBLE_THORN.get(), BrambleThornParticle::provider);
		
		// Registers the IceFlakesParticle provider
		event.registerSpriteSet(MysticModParticleTypes.ICE_FLAKES.get(), IceFlakesParticle::provider);
		
		// Registers the BubbleShieldParticleParticle provider
		event.registerSpriteSet(MysticModParticleTypes.BUBBLE_SHIELD_PARTICLE.get(), BubbleShieldParticleParticle::provider);
		
		// Registers the ForceFieldParticleParticle provider
		event.registerSpriteSet(MysticModParticleTypes.FORCE_FIELD_PARTICLE.get(), ForceFieldParticleParticle::provider);
	}
}
