/*
 * Keeps all of its state in the block entity's persistent data: a tick count that it writes itself
 * and an owner name that it only reads. The static tick runs on both sides. It advances the count,
 * strikes on the server every twentieth tick, and clears the block at 200.
 */
package net.garrezo.mystic.block.entity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.garrezo.mystic.init.MysticModBlockEntities;

// A local thunderstorm: every second lightning strikes one living entity within 8 blocks that is not the owner; after 10 seconds the eye is gone.
public class EyeOfTheStormBlockEntity extends BlockEntity {
	public EyeOfTheStormBlockEntity(BlockPos pos, BlockState state) {
		super(MysticModBlockEntities.EYE_OF_THE_STORM.get(), pos, state);
	}

	public static void tick(Level world, BlockPos pos, BlockState state, EyeOfTheStormBlockEntity blockEntity) {
		// A missing key reads as 0, so the first call stores 1.
		double ticks = blockEntity.getPersistentData().getDouble("ticks") + 1;
		blockEntity.getPersistentData().putDouble("ticks", ticks);
		// Strikes land at counts 20, 40 … 200, ten in all, and only the server spawns bolts.
		if (ticks % 20 == 0 && world instanceof ServerLevel _level) {
			final Vec3 _center = new Vec3(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5);
			String owner = blockEntity.getPersistentData().getString("owner");
			// The inflated box is a 16-block cube. The squared-distance test trims it to a sphere
			// of radius 8, and the owner is matched by display-name text.
			List<LivingEntity> _entfound = world.getEntitiesOfClass(LivingEntity.class, new AABB(_center, _center).inflate(8),
					e -> e.isAlive() && e.distanceToSqr(_center) <= 64 && !e.getDisplayName().getString().equals(owner));
			if (!_entfound.isEmpty())
				EntityType.LIGHTNING_BOLT.spawn(_level, _entfound.get(world.getRandom().nextInt(_entfound.size())).blockPosition(), MobSpawnType.MOB_SUMMONED);
		}
		// Checked after the strike, so count 200 both strikes and removes the block. Flag 3
		// updates neighbours and sends the change to clients.
		if (ticks >= 200)
			world.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
	}
}
