/*
 * A beneficial effect that calls the fall-protection procedure with the bearer's level and
 * position on every tick it is active.
 */
package net.garrezo.mystic.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.garrezo.mystic.procedures.FallProtectionOnEffectActiveTickProcedure;

public class FallProtectionMobEffect extends MobEffect {
	public FallProtectionMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -1);
	}

	@Override
	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
		return true;
	}

	@Override
	public boolean applyEffectTick(LivingEntity entity, int amplifier) {
		FallProtectionOnEffectActiveTickProcedure.execute(entity.level(), entity.getX(), entity.getY(), entity.getZ(), entity);
		// The base method returns true, which keeps the effect applied.
		return super.applyEffectTick(entity, amplifier);
	}
}
