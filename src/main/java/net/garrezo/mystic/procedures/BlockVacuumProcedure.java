/*
 * Casts the block vacuum spell when a wand is in the main hand and entropym exceeds -0.5, keeping
 * its cooldown in the wand's custom data. It traces a ray 15 blocks long from the eyes to the
 * first block outline it meets. It then draws a line of smoke from the given point toward that
 * block. If the hit block is not air, it sets a 3 by 3 by 3 region to air and plays an explosion
 * sound.
 */
package net.garrezo.mystic.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.garrezo.mystic.init.MysticModItems;
import net.garrezo.mystic.network.MysticModVariables;

/**
 * Procedure for the block vacuum spell.
 * Removes the blocks around the block the caster is looking at.
 */
public class BlockVacuumProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		boolean cool = false;
		double cooldown_seconds = 0;
		// Calculate cooldown based on entropym
		cooldown_seconds = 8 / (1 + (entity.getData(MysticModVariables.PLAYER_VARIABLES).entropym));
		{
			ItemStack _getmain = (entity instanceof LivingEntity _ent) ? _ent.getMainHandItem() : ItemStack.EMPTY;
			if (-0.5 < entity.getData(MysticModVariables.PLAYER_VARIABLES).entropym && MysticModItems.WAND.get() == (_getmain).getItem()) {
				// A missing cooldown key reads 0, so a wand without data is ready.
				if ((_getmain.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getDouble(("cooldown" + Math.round((_getmain.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getDouble("selectedslot")))) <= 0) {
					// Spell is off cooldown
					cool = true;
					{
						String _setval = ("cooldown" + Math.round((_getmain.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getDouble("selectedslot")));
						final double _value = 20 * cooldown_seconds;
						CustomData.update(DataComponents.CUSTOM_DATA, _getmain, _tag -> _tag.putDouble(_setval, _value));
					}
					{
						String _setval = ("maxcooldown" + Math.round((_getmain.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getDouble("selectedslot")));
						final double _value = 20 * cooldown_seconds;
						CustomData.update(DataComponents.CUSTOM_DATA, _getmain, _tag -> _tag.putDouble(_setval, _value));
					}
				} else {
					// Spell is on cooldown
					cool = false;
				}
			}
		}
		// Execute spell if cool check passed
		if (cool) {
			if (-0.5 < entity.getData(MysticModVariables.PLAYER_VARIABLES).entropym) {
				// block the caster is looking at, up to 15 blocks away
				BlockHitResult hit = entity.level().clip(new ClipContext(entity.getEyePosition(1), entity.getEyePosition(1).add(entity.getViewVector(1).scale(15)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity));
				BlockPos target = hit.getBlockPos();
				// Straight-line distance is rounded to whole blocks with a floor of 1, so the
				// division below never divides by zero. For example, offsets of 3 on x and 4 on z
				// give 5.
				double distance = Math.max(1, Math.round(Math.sqrt(Math.pow((target.getX() - x), 2) + Math.pow((target.getZ() - z), 2) + Math.pow((target.getY() - y), 2))));
				double ppb = 1.5;
				// At 1.5 points per block and distance 5, the counter runs 0 to 7 while staying at
				// or below 7.5, giving 8 puffs.
				for (double counter = 0; counter <= ppb * distance; counter += 1) {
					// As counter / (ppb * distance) grows from 0 toward 1, the point moves from
					// the start toward the target. Half a block is added to each coordinate.
					double fx = x + counter / (ppb * distance) * (target.getX() - x) + 0.5;
					double fy = y + counter / (ppb * distance) * (target.getY() - y) + 0.5;
					double fz = z + counter / (ppb * distance) * (target.getZ() - z) + 0.5;
					if (world instanceof ServerLevel _level)
						_level.sendParticles(ParticleTypes.SMOKE, fx, fy, fz, 3, 0.1, 0.1, 0.1, 0);
				}
				if (!world.getBlockState(target).isAir()) {
					// the 3 x 3 x 3 cube behind its face, so every block of it is solid
					BlockPos center = target.offset(-hit.getDirection().getStepX(), -hit.getDirection().getStepY(), -hit.getDirection().getStepZ());
					for (int dx = -1; dx <= 1; dx++) {
						for (int dy = -1; dy <= 1; dy++) {
							// Flag 3 updates neighbours and sends the change to clients, and all
							// 27 positions become air whatever they held.
							for (int dz = -1; dz <= 1; dz++)
								world.setBlock(center.offset(dx, dy, dz), Blocks.AIR.defaultBlockState(), 3);
						}
					}
					// The sound plays at the caster's point, not at the removed cube.
					if (world instanceof Level _level) {
						if (!_level.isClientSide()) {
							_level.playSound(null, BlockPos.containing(x, y, z), BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("entity.generic.explode")), SoundSource.NEUTRAL, (float) 0.5, (float) 1.5);
						} else {
							_level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("entity.generic.explode")), SoundSource.NEUTRAL, (float) 0.5, (float) 1.5, false);
						}
					}
				}
			}
		}
	}
}
