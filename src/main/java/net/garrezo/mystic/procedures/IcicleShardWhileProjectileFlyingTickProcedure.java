/*
 * On each call, about 30% of the time, a server level spawns three ice flake particles at x, y, z,
 * spread 0.15 on each axis at speed 0.1.
 */
package net.garrezo.mystic.procedures;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelAccessor;
import net.garrezo.mystic.init.MysticModParticleTypes;

public class IcicleShardWhileProjectileFlyingTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		if (0.7 < Math.random()) {
			if (world instanceof ServerLevel _level)
				_level.sendParticles(MysticModParticleTypes.ICE_FLAKES.get(), x, y, z, 3, 0.15, 0.15, 0.15, 0.1);
		}
	}
}
