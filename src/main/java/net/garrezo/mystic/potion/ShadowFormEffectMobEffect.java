/*
 * Beneficial effect with a fixed colour that runs the shadow form procedure on every tick it is
 * active, passing the entity's level and position.
 */
package net.garrezo.mystic.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.garrezo.mystic.procedures.ShadowFormEffectOnEffectActiveTickProcedure;

public class ShadowFormEffectMobEffect extends MobEffect {
	public ShadowFormEffectMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -10092442);
	}

	/**
	 * Returning true makes applyEffectTick run on every tick, whatever the duration or amplifier.
	 */
	@Override
	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
		return true;
	}

	@Override
	public boolean applyEffectTick(LivingEntity entity, int amplifier) {
		ShadowFormEffectOnEffectActiveTickProcedure.execute(entity.level(), entity.getX(), entity.getY(), entity.getZ(), entity);
		return super.applyEffectTick(entity, amplifier);
	}
}
