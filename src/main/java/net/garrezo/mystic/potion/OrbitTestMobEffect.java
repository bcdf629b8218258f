/*
 * A neutral effect that calls the orbit-test procedure with the bearer's level and position on
 * every tick it is active.
 */
package net.garrezo.mystic.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.garrezo.mystic.procedures.OrbitTestOnEffectActiveTickProcedure;

public class OrbitTestMobEffect extends MobEffect {
	public OrbitTestMobEffect() {
		super(MobEffectCategory.NEUTRAL, -16724788);
	}

	@Override
	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
		// Returns true on every tick, so the procedure runs 20 times a second.
		return true;
	}

	@Override
	public boolean applyEffectTick(LivingEntity entity, int amplifier) {
		OrbitTestOnEffectActiveTickProcedure.execute(entity.level(), entity.getX(), entity.getY(), entity.getZ(), entity);
		return super.applyEffectTick(entity, amplifier);
	}
}
