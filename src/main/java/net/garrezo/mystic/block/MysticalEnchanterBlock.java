/*
 * A minable block whose block entity ticks and which opens the enchanter menu when a player uses
 * it. Using it builds a MysticalEnchanterGUIMenu for the server and sends the block position to
 * the client, so the menus on both sides know the same block position.
 */
package net.garrezo.mystic.block;

import io.netty.buffer.Unpooled;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.garrezo.mystic.block.entity.MysticalEnchanterBlockEntity;
import net.garrezo.mystic.init.MysticModBlockEntities;
import net.garrezo.mystic.world.inventory.MysticalEnchanterGUIMenu;

public class MysticalEnchanterBlock extends Block implements EntityBlock {
	public MysticalEnchanterBlock() {
		super(BlockBehaviour.Properties.of().strength(2.5f));
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new MysticalEnchanterBlockEntity(pos, state);
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
		if (type != MysticModBlockEntities.MYSTICAL_ENCHANTER.get())
			return null;
		// Same pattern as the storm block: only the enchanter type gets a ticker, and it runs on
		// both sides.
		BlockEntityTicker<MysticalEnchanterBlockEntity> ticker = MysticalEnchanterBlockEntity::tick;
		return (BlockEntityTicker<T>) ticker;
	}

	@Override
	public InteractionResult useWithoutItem(BlockState blockstate, Level world, BlockPos pos, Player entity, BlockHitResult hit) {
		// The base result is discarded, so this method always goes on to open the menu.
		super.useWithoutItem(blockstate, world, pos, entity, hit);
		// NeoForge's openMenu with a BlockPos writes that position into the extra data sent to the
		// client, which builds its own menu from it.
		entity.openMenu(new MenuProvider() {
			@Override
			public Component getDisplayName() {
				return Component.literal("Mystical Enchanter");
			}

			@Override
			public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
				// The server-side menu gets a fresh buffer holding only the position, matching
				// what the client receives.
				return new MysticalEnchanterGUIMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).writeBlockPos(pos));
			}
		}, pos);
		return InteractionResult.SUCCESS;
	}
}
