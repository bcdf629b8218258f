/*
 * Runs on each tick of the fall protection effect: it zeroes the entity's fall distance so that
 * landing deals no fall damage, and when the block under the given position is not air it
 * schedules a check 20 ticks later that can end the effect.
 */
package net.garrezo.mystic.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.garrezo.mystic.MysticMod;
import net.garrezo.mystic.init.MysticModMobEffects;

public class FallProtectionOnEffectActiveTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null) {
			return;
		}
		entity.fallDistance = 0.0F;
		if (Blocks.AIR != world.getBlockState(BlockPos.containing(x, y - 1, z)).getBlock()) {
			// Remove the effect if the entity is still standing on a block one second later
			MysticMod.queueServerWork(20, () -> {
				// The delayed check reads the entity's position at that moment, not the captured
				// x, y and z, so an entity that has left the ground again keeps the effect.
				if ((Blocks.AIR != world.getBlockState(BlockPos.containing(entity.getX(), entity.getY() - 1, entity.getZ())).getBlock())) {
					if (entity instanceof LivingEntity _livingEntity)
						_livingEntity.removeEffect(MysticModMobEffects.FALL_PROTECTION);
				}
			});
		}
	}
}
