/*
 * Casts a light spell: when the caster's lightm value is above -0.5, the main-hand item is the
 * wand and the cooldown tag for the wand's selected slot is at most zero, it restarts that
 * cooldown. It then draws a particle trail to the block the caster is looking at within 6 blocks,
 * plays a sound and puts a light block at that block or the one above it. Cooldowns live in the
 * wand's custom data as tick counts keyed by slot number, and WandCoolDownTickProcedure lowers
 * them by one per call.
 */
package net.garrezo.mystic.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.garrezo.mystic.init.MysticModItems;
import net.garrezo.mystic.init.MysticModParticleTypes;
import net.garrezo.mystic.network.MysticModVariables;

public class SummonLightProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		boolean cool = false;
		double cooldown_seconds = 0;
		double ppb = 0;
		double distance = 0;
		double counter = 0;
		double fx = 0;
		double fy = 0;
		double fz = 0;
		double z1 = 0;
		double y1 = 0;
		double z2 = 0;
		double x1 = 0;
		double y2 = 0;
		double x2 = 0;
		// Seconds between casts, shrinking as lightm grows: lightm 0 gives 3 s and lightm 2 gives
		// 1 s. The -0.5 check below keeps the divisor above 0.5 whenever a cast happens.
		cooldown_seconds = 3 / (1 + (entity.getData(MysticModVariables.PLAYER_VARIABLES).lightm));
		if (-0.5 < (entity.getData(MysticModVariables.PLAYER_VARIABLES).lightm) && (entity instanceof LivingEntity livingEntity ? livingEntity.getMainHandItem() : ItemStack.EMPTY).getItem() == MysticModItems.WAND.get()) {
			// The key is "cooldown" plus the rounded selectedslot value, e.g. cooldown2; a missing
			// tag reads as 0, so an unused slot counts as ready.
			if (((entity instanceof LivingEntity livingEntity1 ? livingEntity1.getMainHandItem() : ItemStack.EMPTY).getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag()
					.getDouble(("cooldown" + Math.round(((entity instanceof LivingEntity livingEntity2 ? livingEntity2.getMainHandItem() : ItemStack.EMPTY).getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getDouble("selectedslot")))) <= 0) {
				cool = true;
				// Both cooldown<N> and maxcooldown<N> get the same tick count at 20 ticks per
				// second, e.g. 60 ticks at lightm 0. The cooldown starts here even if no light
				// block ends up being placed.
				String _tagName = ("cooldown" + Math.round(((entity instanceof LivingEntity livingEntity3 ? livingEntity3.getMainHandItem() : ItemStack.EMPTY).getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getDouble("selectedslot")));
				double _tagValue = 20 * cooldown_seconds;
				CustomData.update(DataComponents.CUSTOM_DATA, (entity instanceof LivingEntity livingEntity4 ? livingEntity4.getMainHandItem() : ItemStack.EMPTY), tag -> tag.putDouble(_tagName, _tagValue));
				String _tagName2 = ("maxcooldown" + Math.round(((entity instanceof LivingEntity livingEntity5 ? livingEntity5.getMainHandItem() : ItemStack.EMPTY).getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getDouble("selectedslot")));
				double _tagValue2 = 20 * cooldown_seconds;
				CustomData.update(DataComponents.CUSTOM_DATA, (entity instanceof LivingEntity livingEntity6 ? livingEntity6.getMainHandItem() : ItemStack.EMPTY), tag -> tag.putDouble(_tagName2, _tagValue2));
			} else {
				cool = false;
			}
		}
		// cool is only true after the wand and cooldown checks passed, so nothing below runs for
		// any other held item.
		if (cool && -0.5 < (entity.getData(MysticModVariables.PLAYER_VARIABLES).lightm)) {
			x1 = x;
			y1 = y;
			z1 = z;
			// block the caster is looking at, up to 6 blocks away
			x2 = (entity.level().clip(new ClipContext(entity.getEyePosition(1f), entity.getEyePosition(1f).add(entity.getViewVector(1f).scale(6)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))).getBlockPos().getX();
			y2 = (entity.level().clip(new ClipContext(entity.getEyePosition(1f), entity.getEyePosition(1f).add(entity.getViewVector(1f).scale(6)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))).getBlockPos().getY();
			z2 = (entity.level().clip(new ClipContext(entity.getEyePosition(1f), entity.getEyePosition(1f).add(entity.getViewVector(1f).scale(6)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))).getBlockPos().getZ();
			// Rounded straight-line distance from the given position to the target block, at least
			// 1 so the divisions below never divide by zero. E.g. a target 3 across and 4 up gives
			// 5, and with ppb 2 the loop draws 11 points.
			distance = Math.max(1, Math.round(Math.sqrt((Math.pow(x2 - x1, 2)) + (Math.pow(z2 - z1, 2)) + (Math.pow(y2 - y1, 2)))));
			ppb = 2;
			// particle trail from the caster to the target, ppb particles per block
			for (int index0 = 0; index0 <= (int) (ppb * distance); index0++) {
				// counter/(ppb*distance) runs from 0 to 1, so the first point is at the start and
				// the last at the target; +0.5 moves each point to a block centre.
				fx = x1 + ((counter / (ppb * distance)) * (x2 - x1)) + 0.5;
				fy = y1 + ((counter / (ppb * distance)) * (y2 - y1)) + 0.5;
				fz = z1 + ((counter / (ppb * distance)) * (z2 - z1)) + 0.5;
				if (world instanceof ServerLevel _level)
					_level.sendParticles(MysticModParticleTypes.CELESTIAL_SPARK.get(), fx, fy, fz, 3, 0, 0, 0, 0);
				counter = counter + 1;
			}
			if (world instanceof Level _level) {
				if (!_level.isClientSide()) {
					_level.playSound(null, BlockPos.containing(x, y, z), BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("block.amethyst_block.place")), SoundSource.NEUTRAL, 1, 0.8f);
				} else {
					_level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("block.amethyst_block.place")), SoundSource.NEUTRAL, 1, 0.8f, false);
				}
			}
			// Tries the target block first, then the block above it; each must be air or in the
			// replaceable tag. If neither qualifies, only the trail and sound happen.
			if ((Blocks.AIR == (world.getBlockState(BlockPos.containing(x2, y2 + 0, z2))).getBlock()) || (world.getBlockState(BlockPos.containing(x2, y2 + 0, z2))).is(BlockTags.create(ResourceLocation.parse("minecraft:replaceable")))) {
				// The spot is cleared to air and then set to a light block, both with flag 3,
				// which updates neighbours and sends the change to clients.
				world.setBlock(BlockPos.containing(x2, y2 + 0, z2), Blocks.AIR.defaultBlockState(), 3);
				world.setBlock(BlockPos.containing(x2, y2 + 0, z2), Blocks.LIGHT.defaultBlockState(), 3);
				// A burst of 30 sparks spread 0.3 around the target's integer corner coordinates
				// rather than its centre.
				if (world instanceof ServerLevel _level)
					_level.sendParticles(MysticModParticleTypes.CELESTIAL_SPARK.get(), x2, y2 + 0, z2, 30, 0.3, 0.3, 0.3, 0);
			} else if ((Blocks.AIR == (world.getBlockState(BlockPos.containing(x2, y2 + 1, z2))).getBlock()) || (world.getBlockState(BlockPos.containing(x2, y2 + 1, z2))).is(BlockTags.create(ResourceLocation.parse("minecraft:replaceable")))) {
				world.setBlock(BlockPos.containing(x2, y2 + 1, z2), Blocks.AIR.defaultBlockState(), 3);
				world.setBlock(BlockPos.containing(x2, y2 + 1, z2), Blocks.LIGHT.defaultBlockState(), 3);
				if (world instanceof ServerLevel _level)
					_level.sendParticles(MysticModParticleTypes.CELESTIAL_SPARK.get(), x2, y2 + 1, z2, 30, 0.3, 0.3, 0.3, 0);
			}
		}
	}
}
