/*
 * The heal equals the health the target actually lost, so damage that is blocked or reduced heals
 * less, and the drain grows with the amplifier.
 */
package net.garrezo.mystic.potion;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

// Drains the life of nearby mobs: every second each other living entity within 5 blocks is hurt, and the bearer heals as much.
public class LifedrainEffectMobEffect extends MobEffect {
	public LifedrainEffectMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -6750208);
	}

	@Override
	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
		// Fires when the remaining duration is a multiple of 20. An infinite duration of -1 gives
		// -1 % 20 = -1, so it never fires.
		return duration % 20 == 0;
	}

	@Override
	public boolean applyEffectTick(LivingEntity entity, int amplifier) {
		Level world = entity.level();
		final Vec3 _center = entity.position();
		// A cube of half-width 5, trimmed to a sphere by the squared-distance test against 25.
		for (LivingEntity target : world.getEntitiesOfClass(LivingEntity.class, new AABB(_center, _center).inflate(5), e -> e != entity && e.distanceToSqr(_center) <= 25)) {
			float before = target.getHealth();
			// Deals magic damage of amplifier + 1, so level I (amplifier 0) deals 1 point.
			target.hurt(new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(DamageTypes.MAGIC)), amplifier + 1);
			// A target at 0.5 health hit for 1 drops to 0, so the bearer heals 0.5, not 1.
			entity.heal(before - target.getHealth());
		}
		return super.applyEffectTick(entity, amplifier);
	}
}
