// Stand-in for Minecraft's AbstractContainerMenu: slots, the carried stack and pick-up clicks.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
	private final MenuType<?> menuType;
	public final int containerId;
	public final List<Slot> slots = new ArrayList<>();
	private ItemStack carried = ItemStack.EMPTY;

	protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
		this.menuType = menuType;
		this.containerId = containerId;
	}

	public MenuType<?> getType() {
		return menuType;
	}

	protected Slot addSlot(Slot slot) {
		slot.index = slots.size();
		slots.add(slot);
		return slot;
	}

	public Slot getSlot(int index) {
		return slots.get(index);
	}

	public ItemStack getCarried() {
		return carried;
	}

	public void setCarried(ItemStack stack) {
		carried = stack;
	}

	public abstract boolean stillValid(Player player);

	public abstract ItemStack quickMoveStack(Player player, int index);

	/**
	 * Ignores button, so a right click acts as a left click where Minecraft's menu would take half
	 * or place one.
	 */
	public void clicked(int slotId, int button, ClickType type, Player player) {
		Slot slot = slots.get(slotId);
		// Calls quickMoveStack once, where Minecraft's menu repeats it while it keeps moving the
		// same item.
		if (type == ClickType.QUICK_MOVE) {
			quickMoveStack(player, slotId);
			return;
		}
		ItemStack inSlot = slot.getItem();
		if (carried.isEmpty()) {
			if (!inSlot.isEmpty() && slot.mayPickup(player)) {
				carried = slot.remove(inSlot.getCount());
				slot.onTake(player, carried);
			}
		} else if (slot.mayPlace(carried)) {
			if (inSlot.isEmpty()) {
				slot.setByPlayer(carried.split(slot.getMaxStackSize(carried)));
			} else if (ItemStack.isSameItemSameComponents(inSlot, carried)) {
				int moved = Math.min(carried.getCount(), slot.getMaxStackSize(inSlot) - inSlot.getCount());
				carried.shrink(moved);
				inSlot.grow(moved);
				slot.setChanged();
			} else if (slot.mayPickup(player)) {
				slot.setByPlayer(carried);
				carried = inSlot;
			}
		}
	}

	public void removed(Player player) {
		if (!carried.isEmpty())
			player.getInventory().placeItemBackInInventory(carried);
		carried = ItemStack.EMPTY;
	}
}
