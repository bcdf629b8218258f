/*
 * Drives the enchanter through its screen. open places an enchanter at (2, 0, 0), opens it and can
 * drop in a wand with a given mana; click presses an option button; draw renders the screen and
 * returns what was drawn. One test buys an option, follows the progress arrows and checks the
 * wand's mana and the saved block entity. The other checks which options a wand and the player's
 * levels allow.
 */
package net.garrezo.mystic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import net.garrezo.mystic.block.entity.MysticalEnchanterBlockEntity;
import net.garrezo.mystic.init.MysticModBlocks;
import net.garrezo.mystic.init.MysticModItems;
import net.garrezo.mystic.network.MysticalEnchanterGUIButtonMessage;
import net.garrezo.mystic.procedures.Outcome1Procedure;
import net.garrezo.mystic.procedures.Outcome2Procedure;
import net.garrezo.mystic.procedures.Outcome3Procedure;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

class EnchanterTest {
	private static final String SCREENS = "mystic:textures/screens/";

	@Test
	void theEnchanterChargesTheWandForLevels() throws Exception {
		Game game = new Game();
		AbstractContainerMenu menu = open(game, 0);
		game.player.experienceLevel = 5;
		// At level 5 all three requirement images and all three outcome labels are shown.
		List<String> drawn = draw(0, 0);
		for (String label : List.of(SCREENS + "ex1_req.png", SCREENS + "ex2_req.png", SCREENS + "ex3_req.png", Outcome1Procedure.execute(), Outcome2Procedure.execute(), Outcome3Procedure.execute()))
			assertTrue(drawn.contains(label), label);
		// The second button costs 2 levels, taking 5 to 3.
		click(1);
		assertEquals(3, game.player.experienceLevel);
		click(1);
		assertEquals(3, game.player.experienceLevel, "a second click while the work runs takes nothing");
		List<String> seen = new ArrayList<>();
		// Each round draws and then runs 10 ticks, so round i sees the screen after 10 * i ticks;
		// arrow 5 appears only at 40.
		for (int i = 0; i < 14; i++) {
			List<String> now = draw(0, 0);
			seen.addAll(now);
			assertEquals(i == 4, now.contains(SCREENS + "enchant_arrow_5.png"), "arrow 5 after 40 ticks");
			game.tick(10);
		}
		ItemStack wand = menu.getSlot(0).getItem();
		// Starting from 0, the finished work leaves mana 66 and item_mana 8.58.
		assertEquals(66, Game.tag(wand).getDouble("mana"));
		assertEquals(8.58, Game.tag(wand).getDouble("item_mana"), 1e-9);
		assertFalse(draw(0, 0).stream().anyMatch(d -> d.contains("enchant_arrow")));
		MysticalEnchanterBlockEntity enchanter = (MysticalEnchanterBlockEntity) game.level.getBlockEntity(new BlockPos(2, 0, 0));
		MysticalEnchanterBlockEntity reloaded = new MysticalEnchanterBlockEntity(enchanter.getBlockPos(), game.level.getBlockState(enchanter.getBlockPos()));
		// A copy built from the saved data must hold the same wand.
		reloaded.loadWithComponents(enchanter.saveWithoutMetadata(game.level.registryAccess()), game.level.registryAccess());
		assertEquals(66, Game.tag(reloaded.inventory.getItem(0)).getDouble("mana"), "the wand is kept when the chunk is saved and loaded");
		for (int n = 1; n <= 13; n++)
			assertTrue(seen.contains(SCREENS + "enchant_arrow_" + n + ".png"), "arrow " + n);
		// With the mouse at (215, 70), over the second button, the selected button image is drawn
		// along with the normal one and both screen images.
		assertTrue(draw(215, 70).containsAll(List.of(SCREENS + "enchanter_button.png", SCREENS + "enchanter_button_selected.png", SCREENS + "mystical_enchanter_gui.png", SCREENS + "mystic_enchanter_gui.png")));
	}

	@Test
	void optionsNeedAWandAndTheLevels() throws Exception {
		Game game = new Game();
		// A mana of -1 opens the enchanter with no wand.
		AbstractContainerMenu menu = open(game, -1);
		game.player.experienceLevel = 5;
		game.set(-3, 0, 0, MysticModBlocks.MYSTICAL_ENCHANTER.get());
		BlockEntity other = game.level.getBlockEntity(new BlockPos(-3, 0, 0));
		((MysticalEnchanterBlockEntity) other).inventory.setItem(0, wand(0));
		// The button names the second enchanter, whose menu is not the open one.
		PacketDistributor.sendToServer(new MysticalEnchanterGUIButtonMessage(0, -3, 0, 0));
		assertEquals(5, game.player.experienceLevel, "a button for an enchanter whose menu is not open does nothing");
		assertEquals(0, other.getPersistentData().getDouble("progress"));
		assertFalse(draw(0, 0).stream().anyMatch(d -> d.contains("_req")), "an empty enchanter shows no option");
		// Drops a wand with 90 mana into the open enchanter's slot.
		menu.setCarried(wand(90));
		menu.clicked(0, 0, ClickType.PICKUP, game.player);
		game.player.experienceLevel = 1;
		List<String> drawn = draw(0, 0);
		// Level 1 unlocks only the first option.
		assertTrue(drawn.contains(SCREENS + "ex1_req.png") && !drawn.contains(SCREENS + "ex2_req.png") && !drawn.contains(SCREENS + "ex3_req.png"));
		// The third option is refused at level 1, while the first costs 1.
		click(2);
		assertEquals(1, game.player.experienceLevel);
		click(0);
		assertEquals(0, game.player.experienceLevel);
		game.tick(140);
		// After 140 ticks the wand reads 100 mana.
		assertEquals(100, Game.tag(menu.getSlot(0).getItem()).getDouble("mana"));
	}

	private static AbstractContainerMenu open(Game game, double mana) {
		BlockPos pos = new BlockPos(2, 0, 0);
		game.set(2, 0, 0, MysticModBlocks.MYSTICAL_ENCHANTER.get());
		game.level.getBlockState(pos).useWithoutItem(game.level, game.player, new BlockHitResult(Vec3.ZERO, Direction.UP, pos, false));
		AbstractContainerMenu menu = game.player.containerMenu;
		// A negative mana skips placing a wand.
		if (mana >= 0) {
			menu.setCarried(wand(mana));
			menu.clicked(0, 0, ClickType.PICKUP, game.player);
		}
		return menu;
	}

	private static ItemStack wand(double mana) {
		ItemStack wand = new ItemStack(MysticModItems.WAND.get());
		CustomData.update(DataComponents.CUSTOM_DATA, wand, tag -> tag.putDouble("mana", mana));
		return wand;
	}

	// the screen is centred on 427 x 240: its buttons start at (210, 46), 19 apart
	private static void click(int button) {
		// Button n is pressed at y 50 + 19 * n, that is 50, 69 and 88 for buttons 0 to 2, each
		// just inside its button.
		Minecraft.getInstance().screen.mouseClicked(215, 50 + 19 * button, 0);
	}

	private static List<String> draw(int mouseX, int mouseY) {
		GuiGraphics graphics = new GuiGraphics();
		Minecraft.getInstance().screen.render(graphics, mouseX, mouseY, 0);
		// drawn is the list this GuiGraphics recorded during render.
		return graphics.drawn;
	}
}
