/*
 * Declares four mob effects in the "mystic" namespace. Each supplier constructs its effect when
 * MysticMod registers REGISTRY on the mod event bus.
 */
package net.garrezo.mystic.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.garrezo.mystic.potion.FallProtectionMobEffect;
import net.garrezo.mystic.potion.LifedrainEffectMobEffect;
import net.garrezo.mystic.potion.OrbitTestMobEffect;
import net.garrezo.mystic.potion.ShadowFormEffectMobEffect;

public class MysticModMobEffects {
	public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(Registries.MOB_EFFECT, "mystic");
	/**
	 * The holders are Holder<MobEffect> values, the form that effect instances and effect checks
	 * take. get() works only after registration has run.
	 */
	public static final DeferredHolder<MobEffect, MobEffect> FALL_PROTECTION = REGISTRY.register("fall_protection", () -> new FallProtectionMobEffect());
	public static final DeferredHolder<MobEffect, MobEffect> LIFEDRAIN_EFFECT = REGISTRY.register("lifedrain_effect", () -> new LifedrainEffectMobEffect());
	public static final DeferredHolder<MobEffect, MobEffect> ORBIT_TEST = REGISTRY.register("orbit_test", () -> new OrbitTestMobEffect());
	public static final DeferredHolder<MobEffect, MobEffect> SHADOW_FORM_EFFECT = REGISTRY.register("shadow_form_effect", () -> new ShadowFormEffectMobEffect());
}
