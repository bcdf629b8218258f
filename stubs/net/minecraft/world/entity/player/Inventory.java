// Stand-in for Minecraft's Inventory: 36 slots, the selected hotbar slot and the offhand (slot 40); what finds no room is dropped.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
	public static final int SLOT_OFFHAND = 40;
	public final Player player;
	public int selected;
	private final ItemStack[] items = new ItemStack[41];

	public Inventory(Player player) {
		this.player = player;
		Arrays.fill(items, ItemStack.EMPTY);
	}

	@Override
	public int getContainerSize() {
		return items.length;
	}

	@Override
	public ItemStack getItem(int slot) {
		return items[slot];
	}

	@Override
	public void setItem(int slot, ItemStack stack) {
		items[slot] = stack;
	}

	public ItemStack getSelected() {
		return items[selected];
	}

	/**
	 * Puts the whole stack into the first empty main slot without merging, unlike Minecraft's
	 * Inventory, which fills matching stacks first.
	 */
	public boolean add(ItemStack stack) {
		for (int i = 0; i < 36; i++) {
			if (items[i].isEmpty()) {
				items[i] = stack;
				return true;
			}
		}
		return false;
	}

	public void placeItemBackInInventory(ItemStack stack) {
		if (!add(stack))
			player.drop(stack, false);
	}

	public void tick() {
		for (int i = 0; i < items.length; i++)
			if (!items[i].isEmpty())
				items[i].inventoryTick(player.level(), player, i, i == selected);
	}
}
