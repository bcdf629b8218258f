// Stand-in for Minecraft's MobEffects: the vanilla effects that the mod names (without their vanilla behaviour).
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class MobEffects {
	public static final Holder<MobEffect> MOVEMENT_SPEED = register("speed");
	public static final Holder<MobEffect> MOVEMENT_SLOWDOWN = register("slowness");
	public static final Holder<MobEffect> DAMAGE_BOOST = register("strength");
	public static final Holder<MobEffect> HEAL = register("instant_health");
	public static final Holder<MobEffect> JUMP = register("jump_boost");
	public static final Holder<MobEffect> DAMAGE_RESISTANCE = register("resistance");
	public static final Holder<MobEffect> FIRE_RESISTANCE = register("fire_resistance");
	public static final Holder<MobEffect> WATER_BREATHING = register("water_breathing");
	public static final Holder<MobEffect> BLINDNESS = register("blindness");
	public static final Holder<MobEffect> WITHER = register("wither");
	public static final Holder<MobEffect> ABSORPTION = register("absorption");
	public static final Holder<MobEffect> LEVITATION = register("levitation");
	public static final Holder<MobEffect> CONDUIT_POWER = register("conduit_power");
	public static final Holder<MobEffect> DOLPHINS_GRACE = register("dolphins_grace");

	/**
	 * Every effect here is neutral with colour 0 and no behaviour, whereas Minecraft's effects
	 * have their own category, colour and attribute changes.
	 */
	private static Holder<MobEffect> register(String name) {
		return Registry.registerForHolder(BuiltInRegistries.MOB_EFFECT, ResourceLocation.withDefaultNamespace(name), new MobEffect(MobEffectCategory.NEUTRAL, 0));
	}
}
