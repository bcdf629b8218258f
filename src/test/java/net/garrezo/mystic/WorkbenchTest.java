/*
 * Drives the mystical workbench menu by slot clicks. The test places a workbench, opens it with an
 * empty-hand use and checks the screen texture, then moves a wand and books between hotbar and
 * menu slots. Books go in only while a wand sits in slot 0, and they are stored as item ids under
 * slotN keys in the wand's data. They come back out as books when the wand is put in again.
 * Closing the menu returns the wand to the inventory, or drops it into the world when the
 * inventory is full.
 */
package net.garrezo.mystic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.garrezo.mystic.client.gui.MysticalWorkbenchGUIScreen;
import net.garrezo.mystic.init.MysticModBlocks;
import net.garrezo.mystic.init.MysticModItems;
import net.garrezo.mystic.init.MysticModKeyMappings;
import net.garrezo.mystic.world.inventory.MysticalWorkbenchGUIMenu;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class WorkbenchTest {
	// menu slots: 0 wand, 1..8 books, 9..35 inventory, 36..44 hotbar
	private static final int HOTBAR = 36;

	@Test
	void theWorkbenchLoadsBooksIntoTheWand() throws Exception {
		Game game = new Game();
		ItemStack wand = new ItemStack(MysticModItems.WAND.get());
		CustomData.update(DataComponents.CUSTOM_DATA, wand, tag -> tag.putDouble("mana", 5));
		game.player.getInventory().setItem(0, wand);
		game.player.getInventory().setItem(1, new ItemStack(MysticModItems.HEAL_SPELL_BOOK.get()));
		game.player.getInventory().setItem(2, new ItemStack(MysticModItems.FIREBALL_SPELL_BOOK.get()));
		game.player.getInventory().setItem(3, new ItemStack(Items.STONE));
		MysticalWorkbenchGUIMenu menu = open(game);
		GuiGraphics graphics = new GuiGraphics();
		Minecraft.getInstance().screen.render(graphics, 0, 0, 0);
		assertTrue(Minecraft.getInstance().screen instanceof MysticalWorkbenchGUIScreen && graphics.drawn.contains("mystic:textures/screens/mystical_workbench_gui.png"));
		// With slot 0 empty, the book stays on the cursor; it is then put back before the wand
		// goes in.
		move(game, menu, HOTBAR + 1, 1);
		assertEquals(MysticModItems.HEAL_SPELL_BOOK.get(), menu.getCarried().getItem(), "no book goes in while no wand is there");
		move(game, menu, 1, HOTBAR + 1);
		move(game, menu, HOTBAR, 0);
		// Stone is refused by a book slot, stays carried, and is then returned to hotbar slot 3.
		move(game, menu, HOTBAR + 3, 1);
		assertEquals(Items.STONE, menu.getCarried().getItem());
		move(game, menu, 1, HOTBAR + 3);
		// Heal goes into book slot 1 and fireball into slot 3, leaving slot 2 empty. Each book id
		// is recorded under the matching slotN key.
		move(game, menu, HOTBAR + 1, 1);
		move(game, menu, HOTBAR + 2, 3);
		assertEquals("mystic:heal_spell_book", Game.tag(menu.getSlot(0).getItem()).getString("slot1"));
		assertEquals("mystic:fireball_spell_book", Game.tag(menu.getSlot(0).getItem()).getString("slot3"));
		// Taking the wand out empties all eight book slots, and putting it back fills them again
		// from its tag.
		move(game, menu, 0, HOTBAR);
		for (int k = 1; k <= 8; k++)
			assertFalse(menu.getSlot(k).hasItem());
		move(game, menu, HOTBAR, 0);
		assertEquals(MysticModItems.HEAL_SPELL_BOOK.get(), menu.getSlot(1).getItem().getItem());
		assertEquals(MysticModItems.FIREBALL_SPELL_BOOK.get(), menu.getSlot(3).getItem().getItem());
		// Removing the fireball book deletes the slot3 key from the wand's data.
		move(game, menu, 3, HOTBAR + 2);
		assertFalse(Game.tag(menu.getSlot(0).getItem()).contains("slot3"));
		game.player.closeContainer();
		ItemStack returned = game.player.getInventory().getItem(0);
		assertEquals(MysticModItems.WAND.get(), returned.getItem());
		// After closing, one key press moves the wand to slot 1, so the use casts heal.
		MysticModKeyMappings.NEXT_SPELL.setDown(true);
		MysticModKeyMappings.NEXT_SPELL.setDown(false);
		game.use();
		assertEquals("heal", Game.tag(returned).getString("spell"));
		assertTrue(game.player.hasEffect(MobEffects.ABSORPTION));
		// The menu is reopened with the wand inside and all 36 inventory slots are filled with
		// sticks. With no room left when the menu closes, the wand is dropped as an item and still
		// carries heal in slot1.
		move(game, open(game), HOTBAR, 0);
		for (int i = 0; i < 36; i++)
			game.player.getInventory().setItem(i, new ItemStack(Items.STICK));
		game.player.closeContainer();
		List<ItemEntity> dropped = game.level.getEntitiesOfClass(ItemEntity.class, new AABB(-9, -9, -9, 9, 9, 9), e -> true);
		assertEquals(List.of("mystic:heal_spell_book"), dropped.stream().map(e -> Game.tag(e.getItem()).getString("slot1")).toList(), "a full inventory gets the wand dropped");
	}

	private static MysticalWorkbenchGUIMenu open(Game game) {
		// Places the workbench two blocks along x and uses it without an item, as a right click
		// would. The menu the player then holds is cast to the workbench menu type.
		BlockPos pos = new BlockPos(2, 0, 0);
		game.set(2, 0, 0, MysticModBlocks.MYSTICAL_WORKBENCH.get());
		game.level.getBlockState(pos).useWithoutItem(game.level, game.player, new BlockHitResult(Vec3.ZERO, Direction.UP, pos, false));
		return (MysticalWorkbenchGUIMenu) game.player.containerMenu;
	}

	/**
	 * Two left PICKUP clicks: the first lifts the stack onto the cursor and the second sets it
	 * down. A slot that refuses the stack leaves it on the cursor, where getCarried finds it.
	 */
	private static void move(Game game, MysticalWorkbenchGUIMenu menu, int from, int to) {
		menu.clicked(from, 0, ClickType.PICKUP, game.player);
		menu.clicked(to, 0, ClickType.PICKUP, game.player);
	}
}
