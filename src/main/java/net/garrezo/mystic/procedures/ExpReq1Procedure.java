/*
 * Returns true only when the block entity at the point is a mystical enchanter with a wand in slot
 * 0, and the entity is a player of experience level 1 or more.
 */
package net.garrezo.mystic.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.garrezo.mystic.block.entity.MysticalEnchanterBlockEntity;
import net.garrezo.mystic.init.MysticModItems;

public class ExpReq1Procedure {
	public static boolean execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// BlockPos.containing floors each coordinate, so x = -0.2 maps to -1. The checks
		// short-circuit left to right.
		return world.getBlockEntity(BlockPos.containing(x, y, z)) instanceof MysticalEnchanterBlockEntity _be && _be.inventory.getItem(0).getItem() == MysticModItems.WAND.get() && entity instanceof Player _plr && _plr.experienceLevel >= 1;
	}
}
