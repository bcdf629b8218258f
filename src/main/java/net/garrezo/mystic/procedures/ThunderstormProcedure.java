/*
 * Casts a storm spell: after the same wand and per-slot cooldown checks as the other spells, using
 * the caster's stormm value, it places the eye-of-the-storm block three blocks above the given
 * position. On the server it then writes the caster's display name as owner into that block's
 * block entity data and sends the block to clients.
 */
package net.garrezo.mystic.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.garrezo.mystic.init.MysticModBlocks;
import net.garrezo.mystic.init.MysticModItems;
import net.garrezo.mystic.network.MysticModVariables;

public class ThunderstormProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		boolean cool = false;
		double cooldown_seconds = 0;
		// 30 s at stormm 0, 15 s at stormm 1, 10 s at stormm 2; stored at 20 ticks per second,
		// e.g. 600 ticks at stormm 0.
		cooldown_seconds = 30 / (1 + (entity.getData(MysticModVariables.PLAYER_VARIABLES).stormm));
		if (-0.5 < (entity.getData(MysticModVariables.PLAYER_VARIABLES).stormm) && (entity instanceof LivingEntity livingEntity ? livingEntity.getMainHandItem() : ItemStack.EMPTY).getItem() == MysticModItems.WAND.get()) {
			if (((entity instanceof LivingEntity livingEntity1 ? livingEntity1.getMainHandItem() : ItemStack.EMPTY).getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag()
					.getDouble(("cooldown" + Math.round(((entity instanceof LivingEntity livingEntity2 ? livingEntity2.getMainHandItem() : ItemStack.EMPTY).getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getDouble("selectedslot")))) <= 0) {
				cool = true;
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
		if (cool && -0.5 < (entity.getData(MysticModVariables.PLAYER_VARIABLES).stormm)) {
			// Placed without checking what is already there, so any block at that spot is
			// replaced.
			world.setBlock(BlockPos.containing(x, y + 3, z), MysticModBlocks.EYE_OF_THE_STORM.get().defaultBlockState(), 3);
			// The block entity is read back after placement and only written on the server side;
			// it is null if the placed block has none.
			if (!world.isClientSide()) {
				BlockPos _bp = BlockPos.containing(x, y + 3, z);
				BlockEntity _blockEntity = world.getBlockEntity(_bp);
				BlockState _bs = world.getBlockState(_bp);
				if (_blockEntity != null)
					_blockEntity.getPersistentData().putString("owner", entity.getDisplayName().getString());
				// Old and new state are the same here; the call pushes the changed block entity
				// data out to clients.
				if (world instanceof Level _level)
					_level.sendBlockUpdated(_bp, _bs, _bs, 3);
			}
		}
	}
}
