/*
 * Registers seven particle types under "mystic", each a plain SimpleParticleType that carries no
 * options beyond its id, position and speed; MysticModParticles binds a client provider to every
 * one of these holders.
 */
package net.garrezo.mystic.init;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

// Registers all custom particle types for the Mystic mod.
public class MysticModParticleTypes {
	public static final DeferredRegister<ParticleType<?>> REGISTRY = DeferredRegister.create(Registries.PARTICLE_TYPE, "mystic");
	/**
	 * The false argument leaves the override-limiter flag off, so these particles obey the
	 * client's normal particle limits, such as the reduced particle setting and render distance,
	 * instead of always being shown.
	 */
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> CELESTIAL_HEAL_PARTICLE = REGISTRY.register("celestial_heal_particle", () -> new SimpleParticleType(false));
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> CELESTIAL_SPARK = REGISTRY.register("celestial_spark", () -> new SimpleParticleType(false));
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> LIGHTNING_SPARK = REGISTRY.register("lightning_spark", () -> new SimpleParticleType(false));
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> BRAMBLE_THORN = REGISTRY.register("bramble_thorn", () -> new SimpleParticleType(false));
	
	/**
	 * Same pattern as above; a type added here also needs a provider in MysticModParticles, since
	 * without one the client has nothing to build the particle from.
	 */
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> ICE_FLAKES = REGISTRY.register("ice_flakes", () -> new SimpleParticleType(false));
	
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> BUBBLE_SHIELD_PARTICLE = REGISTRY.register("bubble_shield_particle", () -> new SimpleParticleType(false));
	
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> FORCE_FIELD_PARTICLE = REGISTRY.register("force_field_particle", () -> new SimpleParticleType(false));
}
