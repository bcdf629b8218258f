/*
 * An unbreakable, non-occluding block that carries the storm through its block entity. The block
 * creates that entity and hands the game its static tick, which runs every tick on both client and
 * server.
 */
package net.garrezo.mystic.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.garrezo.mystic.block.entity.EyeOfTheStormBlockEntity;
import net.garrezo.mystic.init.MysticModBlockEntities;

public class EyeOfTheStormBlock extends Block implements EntityBlock {
	public EyeOfTheStormBlock() {
		// Strength -1 makes it impossible to mine; noOcclusion keeps the faces of neighbouring
		// blocks drawn.
		super(BlockBehaviour.Properties.of().strength(-1f).noOcclusion());
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new EyeOfTheStormBlockEntity(pos, state);
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
		// Any other type gets no ticker, and the unchecked cast below relies on this check.
		if (type != MysticModBlockEntities.EYE_OF_THE_STORM.get())
			return null;
		BlockEntityTicker<EyeOfTheStormBlockEntity> ticker = EyeOfTheStormBlockEntity::tick;
		return (BlockEntityTicker<T>) ticker;
	}
}
