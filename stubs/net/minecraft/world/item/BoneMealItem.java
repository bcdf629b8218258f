// Stand-in for Minecraft's BoneMealItem: grows a crop where it is applied.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;

public class BoneMealItem extends Item {
	public BoneMealItem(Item.Properties properties) {
		super(properties);
	}

	public static boolean applyBonemeal(ItemStack stack, Level level, BlockPos pos, Player player) {
		BlockState state = level.getBlockState(pos);
		// Only crops respond here; Minecraft accepts any bonemealable block.
		if (state.getBlock() instanceof CropBlock crop && crop.getAge(state) < crop.getMaxAge()) {
			crop.growCrops(level, pos, state);
			stack.shrink(1);
			return true;
		}
		return false;
	}
}
