// Stand-in for Minecraft's Player (server and local player in one): inventory, levels, menus (closed once no longer valid), messages, dropped items.
package net.minecraft.world.entity.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
	private final Inventory inventory = new Inventory(this);
	private final String name;
	public int experienceLevel;
	public AbstractContainerMenu containerMenu;
	private int containerCounter;

	public Player(Level level, String name) {
		super(EntityType.PLAYER, level);
		this.name = name;
	}

	public Inventory getInventory() {
		return inventory;
	}

	@Override
	public ItemStack getItemInHand(InteractionHand hand) {
		return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.getItem(Inventory.SLOT_OFFHAND);
	}

	@Override
	public float getEyeHeight() {
		return 1.62F;
	}

	@Override
	public Component getDisplayName() {
		return Component.literal(name);
	}

	public void giveExperienceLevels(int levels) {
		experienceLevel = Math.max(0, experienceLevel + levels);
	}

	public void displayClientMessage(Component message, boolean actionBar) {
		// Shows only action-bar messages and drops a chat message, which Minecraft's Player puts
		// in chat.
		if (actionBar)
			Minecraft.getInstance().gui.setOverlayMessage(message, false);
	}

	public void openMenu(MenuProvider provider, BlockPos pos) {
		closeContainer();
		containerMenu = provider.createMenu(++containerCounter, inventory, this);
		Minecraft.getInstance().setScreen(MenuScreens.create(containerMenu, inventory, provider.getDisplayName()));
	}

	public void closeContainer() {
		if (containerMenu != null)
			containerMenu.removed(this);
		// Leaves no menu open, while in Minecraft containerMenu falls back to the player's own
		// inventory menu and is never null.
		containerMenu = null;
		Minecraft.getInstance().setScreen(null);
	}

	public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
		ItemEntity item = new ItemEntity(level(), getX(), getY() + 1.3, getZ(), stack);
		level().addFreshEntity(item);
		return item;
	}

	@Override
	public void tick() {
		super.tick();
		inventory.tick();
		if (containerMenu != null && !containerMenu.stillValid(this))
			closeContainer();
	}
}
