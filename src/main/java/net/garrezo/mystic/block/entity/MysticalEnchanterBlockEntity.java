/*
 * Stores a one-slot inventory for the enchanter and runs a timed charge that fills a wand's mana.
 * The inventory is saved and loaded under the "Items" tag. The charge state lives in the block
 * entity's persistent data as "progress" and "option", which the GUI button message sets. tick
 * advances progress once every 10 game ticks while it is above zero. Once the count passes 13, it
 * tops up a wand in slot 0 and resets progress to 0.
 */
package net.garrezo.mystic.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.garrezo.mystic.init.MysticModBlockEntities;
import net.garrezo.mystic.init.MysticModItems;

public class MysticalEnchanterBlockEntity extends BlockEntity {
	public final SimpleContainer inventory = new SimpleContainer(1);

	public MysticalEnchanterBlockEntity(BlockPos pos, BlockState state) {
		super(MysticModBlockEntities.MYSTICAL_ENCHANTER.get(), pos, state);
	}

	@Override
	protected void loadAdditional(CompoundTag compound, HolderLookup.Provider lookupProvider) {
		super.loadAdditional(compound, lookupProvider);
		// List type 10 means compound entries, one for each stored stack.
		inventory.fromTag(compound.getList("Items", 10), lookupProvider);
	}

	@Override
	protected void saveAdditional(CompoundTag compound, HolderLookup.Provider lookupProvider) {
		super.saveAdditional(compound, lookupProvider);
		compound.put("Items", inventory.createTag(lookupProvider));
	}

	public static void tick(Level world, BlockPos pos, BlockState state, MysticalEnchanterBlockEntity blockEntity) {
		double progress = blockEntity.getPersistentData().getDouble("progress");
		// Zero progress means idle. Stepping only on game times divisible by 10 means a charge
		// started at 1 reaches 14 after 13 steps, about 130 ticks.
		if (progress <= 0 || world.getGameTime() % 10 != 0)
			return;
		progress = progress + 1;
		if (progress > 13) {
			ItemStack stack = blockEntity.inventory.getItem(0);
			if (stack.getItem() == MysticModItems.WAND.get()) {
				double option = blockEntity.getPersistentData().getDouble("option");
				// Options 1, 2 and 3 add 33, 66 and 100 mana. For example, a wand at 50 with
				// option 2 gives min(100, 116) = 100, stored as mana 100 and item_mana 100 / 100 *
				// 13 = 13.
				double gain = option == 1 ? 33 : option == 2 ? 66 : option == 3 ? 100 : 0;
				final double newMana = Math.min(100, stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("mana") + gain);
				CustomData.update(DataComponents.CUSTOM_DATA, stack, _tag -> _tag.putDouble("mana", newMana));
				CustomData.update(DataComponents.CUSTOM_DATA, stack, _tag -> _tag.putDouble("item_mana", newMana / 100 * 13));
			}
			// Progress resets even when slot 0 holds no wand, so the charge ends without any
			// effect.
			progress = 0;
		}
		blockEntity.getPersistentData().putDouble("progress", progress);
		blockEntity.setChanged();
	}
}
