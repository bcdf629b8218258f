// Stand-in for Minecraft's ParticleTypes: the vanilla particles that the mod names.
package net.minecraft.core.particles;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class ParticleTypes {
	public static final SimpleParticleType EXPLOSION = register("explosion");
	public static final SimpleParticleType FLAME = register("flame");
	public static final SimpleParticleType SOUL_FIRE_FLAME = register("soul_fire_flame");
	public static final SimpleParticleType SMOKE = register("smoke");
	public static final SimpleParticleType LARGE_SMOKE = register("large_smoke");
	public static final SimpleParticleType PORTAL = register("portal");
	public static final SimpleParticleType REVERSE_PORTAL = register("reverse_portal");
	public static final SimpleParticleType HAPPY_VILLAGER = register("happy_villager");

	private static SimpleParticleType register(String name) {
		return Registry.register(BuiltInRegistries.PARTICLE_TYPE, ResourceLocation.withDefaultNamespace(name), new SimpleParticleType(false));
	}
}
