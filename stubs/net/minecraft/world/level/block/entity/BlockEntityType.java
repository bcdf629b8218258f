// Stand-in for Minecraft's BlockEntityType: makes a block's block entity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityType<T extends BlockEntity> {
	private final BlockEntityType.BlockEntitySupplier<? extends T> factory;

	private BlockEntityType(BlockEntityType.BlockEntitySupplier<? extends T> factory) {
		this.factory = factory;
	}

	public T create(BlockPos pos, BlockState state) {
		return factory.create(pos, state);
	}

	public interface BlockEntitySupplier<T extends BlockEntity> {
		T create(BlockPos pos, BlockState state);
	}

	public static final class Builder<T extends BlockEntity> {
		private final BlockEntityType.BlockEntitySupplier<? extends T> factory;

		private Builder(BlockEntityType.BlockEntitySupplier<? extends T> factory) {
			this.factory = factory;
		}

		/**
		 * The blocks are ignored here, while Minecraft's builder keeps them as the blocks the type
		 * is valid for.
		 */
		public static <T extends BlockEntity> Builder<T> of(BlockEntityType.BlockEntitySupplier<? extends T> factory, Block... blocks) {
			return new Builder<>(factory);
		}

		public BlockEntityType<T> build(Object dataType) {
			return new BlockEntityType<>(factory);
		}
	}
}
