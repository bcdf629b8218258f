/*
 * Builds one world per instance by opening it through the mod loader and taking the client's
 * player, then offers the actions the tests drive: arming a wand, using the main-hand item,
 * turning the view, running server ticks, spawning zombies and placing blocks. Both fields are
 * fixed at construction, so every helper acts on the same world and player. A wand must be placed
 * before use is called, since use acts on whatever stack is in the main hand.
 */
package net.garrezo.mystic;

import net.garrezo.mystic.init.MysticModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.block.Block;
import net.neoforged.fml.ModLoader;

// A fresh world with the mod loaded, and the moves a player makes in it.
class Game {
	final ServerLevel level;
	final Player player;

	Game() throws Exception {
		level = ModLoader.openWorld();
		player = Minecraft.getInstance().player;
	}

	// A wand in the selected hotbar slot holding the book in slot 1, selected, with this much mana.
	ItemStack wand(String book, double mana) {
		ItemStack wand = new ItemStack(MysticModItems.WAND.get());
		// The tag is written through CustomData.update so the stack's component holds it. A null
		// book leaves slot1 unset, giving an empty slot while selectedslot still points at 1.
		CustomData.update(DataComponents.CUSTOM_DATA, wand, tag -> {
			if (book != null)
				tag.putString("slot1", "mystic:" + book + "_spell_book");
			tag.putDouble("selectedslot", 1);
			tag.putDouble("mana", mana);
		});
		player.getInventory().setItem(0, wand);
		return wand;
	}

	/**
	 * Hands back a copy of the stack's custom data, or an empty tag when it has none, so readers
	 * see missing keys as 0 or an empty string instead of failing.
	 */
	static CompoundTag tag(ItemStack stack) {
		return stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
	}

	void use() {
		player.getMainHandItem().use(level, player, InteractionHand.MAIN_HAND);
	}

	void look(float yRot, float xRot) {
		player.setYRot(yRot);
		player.setXRot(xRot);
	}

	void tick(int ticks) {
		// Each pass runs one full server tick; the supplier answers true to the server's time
		// check every time.
		for (int i = 0; i < ticks; i++)
			level.getServer().tickServer(() -> true);
	}

	Zombie zombie(double x, double z) {
		// BlockPos.containing floors each coordinate, so zombie(2, 0) spawns in block (2, 0, 0),
		// at height 0.
		return EntityType.ZOMBIE.spawn(level, BlockPos.containing(x, 0, z), MobSpawnType.MOB_SUMMONED);
	}

	void set(int x, int y, int z, Block block) {
		// Flag 3 both updates neighbours and sends the change to clients.
		level.setBlock(new BlockPos(x, y, z), block.defaultBlockState(), 3);
	}
}
