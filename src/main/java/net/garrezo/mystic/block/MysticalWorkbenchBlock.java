/*
 * Defines a block with strength 2.5 that, when used with an empty hand, opens a menu titled
 * "Mystical Workbench" for the player. The menu receives the clicked block position through a
 * freshly written byte buffer, so the menu side can tell which workbench it belongs to.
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
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.garrezo.mystic.world.inventory.MysticalWorkbenchGUIMenu;

public class MysticalWorkbenchBlock extends Block {
	public MysticalWorkbenchBlock() {
		super(BlockBehaviour.Properties.of().strength(2.5f));
	}

	@Override
	public InteractionResult useWithoutItem(BlockState blockstate, Level world, BlockPos pos, Player entity, BlockHitResult hit) {
		super.useWithoutItem(blockstate, world, pos, entity, hit);
		// The position given to openMenu is written into the extra data sent with the menu,
		// matching the buffer that createMenu builds on this side.
		entity.openMenu(new MenuProvider() {
			@Override
			public Component getDisplayName() {
				return Component.literal("Mystical Workbench");
			}

			@Override
			public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
				return new MysticalWorkbenchGUIMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).writeBlockPos(pos));
			}
		}, pos);
		// SUCCESS is returned on every call, so the interaction always counts as handled.
		return InteractionResult.SUCCESS;
	}
}
