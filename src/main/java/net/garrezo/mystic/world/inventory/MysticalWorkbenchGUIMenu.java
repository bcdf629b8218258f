/*
 * Menu for the workbench where spell books are set into a wand. A private nine-slot container
 * holds the wand in slot 0 and views of its eight book slots in 1 to 8. Books are kept on the wand
 * as item ids under slot1 to slot8 in its custom data. Placing or taking a book rewrites that key
 * and then calls UpdateWandInfoProcedure, and inserting the wand rebuilds slots 1 to 8 from the
 * keys.
 */
package net.garrezo.mystic.world.inventory;

import java.util.HashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.garrezo.mystic.init.MysticModItems;
import net.garrezo.mystic.init.MysticModMenus;
import net.garrezo.mystic.procedures.UpdateWandInfoProcedure;

public class MysticalWorkbenchGUIMenu extends AbstractContainerMenu {
	public final static HashMap<String, Object> guistate = new HashMap<>();
	public final Level world;
	public final Player entity;
	public int x, y, z;
	/**
	 * The container is not tied to the block, so each opened menu starts empty.
	 */
	private final SimpleContainer internal = new SimpleContainer(9);

	public MysticalWorkbenchGUIMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(MysticModMenus.MYSTICAL_WORKBENCH_GUI.get(), id);
		this.entity = inv.player;
		this.world = inv.player.level();
		if (extraData != null) {
			BlockPos pos = extraData.readBlockPos();
			this.x = pos.getX();
			this.y = pos.getY();
			this.z = pos.getZ();
		}
		// Wand slot
		this.addSlot(new Slot(internal, 0, 80, 20) {
			@Override
			public boolean mayPlace(ItemStack stack) {
				return isWand(stack);
			}

			@Override
			public void setChanged() {
				super.setChanged();
				ItemStack wand = internal.getItem(0);
				for (int k = 1; k <= 8; k++) {
					// With no wand, every book reads as empty and slots 1 to 8 are cleared, so
					// taking the wand out also empties the book slots.
					String book = isWand(wand) ? wand.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getString("slot" + k) : "";
					// Each stored id becomes a fresh one-item stack. setItem goes to the container
					// directly rather than through the book slots, so refilling them writes
					// nothing back to the wand.
					internal.setItem(k, book.isEmpty() ? ItemStack.EMPTY : new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(book))));
				}
			}
		});
		// Spell book slots
		for (int i = 1; i <= 8; i++) {
			final int k = i;
			// Book k sits at x 17 + (k - 1) * 18, so k 1 is at 17 and k 8 at 143.
			this.addSlot(new Slot(internal, k, 17 + (k - 1) * 18, 50) {
				@Override
				public boolean mayPlace(ItemStack stack) {
					// A book goes in only while a wand is present, and only an item whose registry
					// path ends in _spell_book.
					return isWand(internal.getItem(0)) && BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath().endsWith("_spell_book");
				}

				@Override
				public void setChanged() {
					super.setChanged();
					ItemStack wand = internal.getItem(0);
					if (!isWand(wand))
						return;
					if (this.hasItem()) {
						// The full namespaced id is stored, the same form parsed back when the
						// wand is inserted.
						final String book = BuiltInRegistries.ITEM.getKey(this.getItem().getItem()).toString();
						CustomData.update(DataComponents.CUSTOM_DATA, wand, _tag -> _tag.putString("slot" + k, book));
					} else {
						CustomData.update(DataComponents.CUSTOM_DATA, wand, _tag -> _tag.remove("slot" + k));
					}
					UpdateWandInfoProcedure.execute(wand);
				}
			});
		}
		for (int si = 0; si < 3; ++si)
			for (int sj = 0; sj < 9; ++sj)
				this.addSlot(new Slot(inv, sj + (si + 1) * 9, 8 + sj * 18, 84 + si * 18));
		for (int si = 0; si < 9; ++si)
			this.addSlot(new Slot(inv, si, 8 + si * 18, 142));
	}

	private static boolean isWand(ItemStack stack) {
		return stack.getItem() == MysticModItems.WAND.get();
	}

	@Override
	public boolean stillValid(Player player) {
		// There is no distance or block check, so the menu stays open wherever the player goes.
		return true;
	}

	@Override
	public ItemStack quickMoveStack(Player playerIn, int index) {
		return ItemStack.EMPTY;
	}

	@Override
	public void removed(Player playerIn) {
		super.removed(playerIn);
		// Only the wand is handed back; the books remain as ids in its data.
		if (!playerIn.level().isClientSide() && !internal.getItem(0).isEmpty())
			playerIn.getInventory().placeItemBackInInventory(internal.removeItemNoUpdate(0));
	}
}
