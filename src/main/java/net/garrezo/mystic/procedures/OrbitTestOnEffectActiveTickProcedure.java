/*
 * Spawns one soul-fire particle per call on a circle of radius 1 around the entity, one block up.
 * Its angle is driven by the remaining duration of the orbit effect, so the flame circles as the
 * effect counts down, and its height bobs with twice that angle.
 */
package net.garrezo.mystic.procedures;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.garrezo.mystic.init.MysticModMobEffects;

public class OrbitTestOnEffectActiveTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double maxcount = 0;
		double tick_interval = 0;
		double tick_number = 0;
		double count = 0;
		double radius = 0;
		double ppt = 0;
		ppt = 1;
		maxcount = 360 * ppt;
		tick_interval = 0.1;
		// Remaining effect ticks, or 0 without the effect, which puts the flame at angle 0.
		// Dividing by 0.1 below advances the angle by about 10 degrees per tick, so the flame
		// circles roughly every 36 ticks.
		tick_number = (entity instanceof LivingEntity _livEnt && _livEnt.hasEffect(MysticModMobEffects.ORBIT_TEST) ? _livEnt.getEffect(MysticModMobEffects.ORBIT_TEST).getDuration() : 0);
		// angle in degrees converted to radians
		count = Math.floor(tick_number / tick_interval) % maxcount / (ppt) * (2) * Math.PI / 360;
		radius = 1;
		world.addParticle(ParticleTypes.SOUL_FIRE_FLAME, x + radius * Math.cos(count), y + Math.sin((count * 2)) / 4 + 1, z + radius * Math.sin(count), 0, 0, 0);
	}
}
