/*
 * Covers the wand item itself, using the heal book as the spell. It checks right-click casting
 * with its mana cost and cooldown, the conditions that block a cast, the next-spell key cycling
 * through eight slots, the HUD line, and the model overrides that follow the mana level. Each test
 * opens its own Game, arms a wand and reads its custom data back through Game.tag.
 */
package net.garrezo.mystic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.util.List;
import net.garrezo.mystic.init.MysticModItems;
import net.garrezo.mystic.init.MysticModKeyMappings;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import org.junit.jupiter.api.Test;

class WandTest {
	@Test
	void rightClickCastsTheSelectedSpellOncePerCooldown() throws Exception {
		Game game = new Game();
		// One cast spends one mana of five. It writes the spell name, item_mana and a 120-tick
		// cooldown, which is heal's six seconds, while maxcooldown1 keeps the full length.
		ItemStack wand = game.wand("heal", 5);
		game.use();
		assertEquals(4, Game.tag(wand).getDouble("mana"));
		assertEquals(0.52, Game.tag(wand).getDouble("item_mana"), 1e-9);
		assertEquals("heal", Game.tag(wand).getString("spell"));
		assertEquals(120, Game.tag(wand).getDouble("cooldown1"));
		assertEquals(120, Game.tag(wand).getDouble("maxcooldown1"));
		assertTrue(game.player.hasEffect(MobEffects.ABSORPTION) && game.player.hasEffect(MobEffects.HEAL));
		// Absorption is removed so that the blocked second use would show up if it applied the
		// effect again.
		game.player.removeEffect(MobEffects.ABSORPTION);
		game.use();
		assertEquals(4, Game.tag(wand).getDouble("mana"));
		assertFalse(game.player.hasEffect(MobEffects.ABSORPTION));
		// The cooldown falls by one per tick: 119 ticks leave 1 and the 120th reaches 0. Only then
		// does a cast spend mana again, going from 4 to 3.
		game.tick(119);
		assertEquals(1, Game.tag(wand).getDouble("cooldown1"));
		game.tick(1);
		assertEquals(0, Game.tag(wand).getDouble("cooldown1"));
		game.use();
		assertEquals(3, Game.tag(wand).getDouble("mana"));
		assertTrue(game.player.hasEffect(MobEffects.ABSORPTION));
	}

	@Test
	void sneakingNoManaOrAnEmptySlotCastsNothing() throws Exception {
		Game game = new Game();
		ItemStack wand = game.wand("heal", 5);
		// Three failed casts in one world: while sneaking, with 0 mana, and with no book in slot
		// 1. Each wand call replaces slot 0, but the earlier stacks are kept so each can be
		// checked afterwards.
		game.player.setShiftKeyDown(true);
		game.use();
		game.player.setShiftKeyDown(false);
		ItemStack dry = game.wand("heal", 0);
		game.use();
		ItemStack empty = game.wand(null, 5);
		game.use();
		assertEquals(5, Game.tag(wand).getDouble("mana"));
		assertEquals(0, Game.tag(dry).getDouble("cooldown1"));
		assertEquals(5, Game.tag(empty).getDouble("mana"));
		assertFalse(game.player.hasEffect(MobEffects.ABSORPTION));
	}

	@Test
	void eachKeyPressSelectsTheNextSlotAndItsSpell() throws Exception {
		Game game = new Game();
		// A press while no wand is held must leave ItemStack.EMPTY without custom data.
		MysticModKeyMappings.NEXT_SPELL.setDown(true);
		MysticModKeyMappings.NEXT_SPELL.setDown(false);
		assertEquals(null, ItemStack.EMPTY.get(DataComponents.CUSTOM_DATA), "no wand held: the empty stack stays empty");
		ItemStack wand = game.wand(null, 5);
		String[] books = {"heal", "fireball", "blink", "timber", "smelt", "launch", "detonate", "empower"};
		CustomData.update(DataComponents.CUSTOM_DATA, wand, tag -> {
			for (int k = 1; k <= 8; k++)
				tag.putString("slot" + k, "mystic:" + books[k - 1] + "_spell_book");
			tag.putDouble("selectedslot", 0);
		});
		// Nine presses starting from selectedslot 0 walk slots 1 to 8 and then wrap. Press 9 gives
		// (9 - 1) % 8 + 1 = 1, which is heal again.
		for (int press = 1; press <= 9; press++) {
			MysticModKeyMappings.NEXT_SPELL.setDown(true);
			MysticModKeyMappings.NEXT_SPELL.setDown(false);
			int slot = (press - 1) % 8 + 1;
			assertEquals(slot, Game.tag(wand).getDouble("selectedslot"));
			assertEquals(books[slot - 1], Game.tag(wand).getString("spell"));
		}
	}

	@Test
	void theHudNamesTheSelectedSpellWhileAWandIsHeld() throws Exception {
		Game game = new Game();
		// Nothing is drawn without a wand. A wand holding heal in slot 1 reads as an empty slot
		// until it is used, because the cast writes the spell name. A bare wand shows 0 of 8.
		assertEquals(List.of(), hud());
		game.wand("heal", 5);
		assertEquals(List.of("§7Empty slot §8[1/8]"), hud());
		game.use();
		assertEquals(List.of("Heal §8[1/8]"), hud());
		game.player.getInventory().setItem(0, new ItemStack(MysticModItems.WAND.get()));
		assertEquals(List.of("§7Empty slot §8[0/8]"), hud());
	}

	private static List<String> hud() {
		// Renders the in-game GUI into a fresh GuiGraphics and returns the strings it recorded.
		GuiGraphics graphics = new GuiGraphics();
		Minecraft.getInstance().gui.render(graphics);
		return graphics.drawn;
	}

	@Test
	void theWandModelFollowsItsManaLevel() throws Exception {
		Game game = new Game();
		ItemStack wand = game.wand("heal", 5);
		game.use();
		// The mystic:wand_item_mana property must return the stored item_mana of 0.52 after one
		// cast.
		assertEquals(0.52F, ItemProperties.getProperty(MysticModItems.WAND.get(), ResourceLocation.parse("mystic:wand_item_mana")).call(wand, null, game.player, 0), 1e-6);
		JsonObject model = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("/assets/mystic/models/item/wand.json"))).getAsJsonObject();
		int level = 0;
		// Overrides must list thresholds 1, 2, 3 and so on in order, 13 in all, and each named
		// model must exist. substring(5) strips a five-character prefix such as "item/" so the
		// file is looked up under models/item.
		for (JsonElement override : model.getAsJsonArray("overrides")) {
			JsonObject o = override.getAsJsonObject();
			assertEquals(++level, o.getAsJsonObject("predicate").get("mystic:wand_item_mana").getAsInt());
			String modelFile = "/assets/mystic/models/item/" + ResourceLocation.parse(o.get("model").getAsString()).getPath().substring(5) + ".json";
			assertTrue(getClass().getResource(modelFile) != null, modelFile);
		}
		assertEquals(13, level);
	}
}
