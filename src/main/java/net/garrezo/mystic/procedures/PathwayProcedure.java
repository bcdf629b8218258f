/*
 * Casts a path-building spell from a main-hand wand, gated like the other wand spells by a
 * per-slot cooldown in the wand's custom data. The player's aetherm value must exceed -0.5 and
 * shortens the cooldown as it grows. Once ready, the timer is reset, a glass sound and a slice
 * sound play at the caster, and a strip two blocks wide and twelve long is laid one block below
 * the given position in the direction the entity faces, filling only air or replaceable blocks.
 */
package net.garrezo.mystic.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.garrezo.mystic.init.MysticModBlocks;
import net.garrezo.mystic.init.MysticModItems;
import net.garrezo.mystic.network.MysticModVariables;

public class PathwayProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		boolean cool = false;
		double cooldown_seconds = 0;
		// aetherm 0 gives 10 s and aetherm 1 gives 5 s. The value is stored below as ticks, so 200
		// and 100.
		cooldown_seconds = 10 / (1 + (entity.getData(MysticModVariables.PLAYER_VARIABLES)).aetherm);
		if (entity.getData(MysticModVariables.PLAYER_VARIABLES).aetherm > -0.5 && MysticModItems.WAND.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem()) {
			// A missing cooldown key reads as 0, so a slot that was never cast is ready.
			if ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag()
					.getDouble("cooldown" + Math.round((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY)
							.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("selectedslot"))) <= 0) {
				cool = true;
				{
					String _tagName = "cooldown" + Math.round((entity instanceof LivingEntity _livEnt0 ? _livEnt0.getMainHandItem() : ItemStack.EMPTY)
							.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("selectedslot"));
					double _tagValue = 20 * cooldown_seconds;
					CustomData.update(DataComponents.CUSTOM_DATA, (entity instanceof LivingEntity _livEnt1 ? _livEnt1.getMainHandItem() : ItemStack.EMPTY), _tag -> _tag.putDouble(_tagName, _tagValue));
				}
				{
					String _tagName = "maxcooldown" + Math.round((entity instanceof LivingEntity _livEnt2 ? _livEnt2.getMainHandItem() : ItemStack.EMPTY)
							.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("selectedslot"));
					double _tagValue = 20 * cooldown_seconds;
					CustomData.update(DataComponents.CUSTOM_DATA, (entity instanceof LivingEntity _livEnt3 ? _livEnt3.getMainHandItem() : ItemStack.EMPTY), _tag -> _tag.putDouble(_tagName, _tagValue));
				}
			} else {
				cool = false;
			}
		}
		if (cool && entity.getData(MysticModVariables.PLAYER_VARIABLES).aetherm > -0.5) {
			if (world instanceof Level _level) {
				if (!_level.isClientSide()) {
					_level.playSound(null, BlockPos.containing(x, y, z), BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("block.glass.place")), SoundSource.NEUTRAL, (float) 1.8, (float) 1.8);
				} else {
					_level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("block.glass.place")), SoundSource.NEUTRAL, (float) 1.8, (float) 1.8, false);
				}
			}
			if (world instanceof Level _level) {
				if (!_level.isClientSide()) {
					_level.playSound(null, BlockPos.containing(x, y, z), BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("mystic:slice")), SoundSource.NEUTRAL, (float) 0.6, (float) 1.8);
				} else {
					_level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("mystic:slice")), SoundSource.NEUTRAL, (float) 0.6, (float) 1.8, false);
				}
			}

			// getDirection gives a horizontal facing, so only north, south, east and west reach
			// the loop.
			Direction direction = entity.getDirection();
			int pathwayLength = 12;
			for (int i = 0; i < pathwayLength; i++) {
				BlockPos pos1, pos2;
				// For north or south, getStepZ is -1 or +1 and the second column sits one block
				// toward negative X. Otherwise the strip runs along X with its second row toward
				// negative Z. Facing south from z 10, the rows span z 10 to 21.
				if (direction == Direction.NORTH || direction == Direction.SOUTH) {
					pos1 = BlockPos.containing(x + 0, y - 1, z + (direction.getStepZ() * i));
					pos2 = BlockPos.containing(x - 1, y - 1, z + (direction.getStepZ() * i));
				} else {
					pos1 = BlockPos.containing(x + (direction.getStepX() * i), y - 1, z + 0);
					pos2 = BlockPos.containing(x + (direction.getStepX() * i), y - 1, z - 1);
				}
				placePathwayBlock(world, pos1);
				placePathwayBlock(world, pos2);
			}

		}
	}

	/**
	 * Places the pathway block only where the existing block is air or replaceable, so solid
	 * terrain is left alone. Flag 3 notifies neighbours and sends the change to clients.
	 */
	private static void placePathwayBlock(LevelAccessor world, BlockPos pos) {
		BlockState blockState = world.getBlockState(pos);
		if (blockState.isAir() || blockState.canBeReplaced()) {
			world.setBlock(pos, MysticModBlocks.PATHWAY_BLOCK.get().defaultBlockState(), 3);
		}
	}
}
