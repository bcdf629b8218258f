// Stand-in for Minecraft's DamageTypes: the keys used, registered in the damage type registry.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DamageTypes {
	public static final ResourceKey<DamageType> GENERIC = register("generic");
	public static final ResourceKey<DamageType> MAGIC = register("magic");
	public static final ResourceKey<DamageType> ARROW = register("arrow");
	public static final ResourceKey<DamageType> FALL = register("fall");
	public static final ResourceKey<DamageType> FIREBALL = register("fireball");

	/**
	 * Registers each type in a global registry, where Minecraft's DamageTypes only declares keys
	 * and the types load from data.
	 */
	private static ResourceKey<DamageType> register(String name) {
		ResourceKey<DamageType> key = ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace(name));
		Registry.register(BuiltInRegistries.DAMAGE_TYPE, key.location(), new DamageType(name));
		return key;
	}
}
