/*
 * Exercises the mod's content in a fresh Game for each test: creative tabs, tooltips, particles,
 * effects over time, icicle shards, English names and model files. Tests advance time with tick
 * and then inspect the player, the mobs, the list of particles sent by the level, and the client's
 * particle engine or overlay. The helpers at the end read tab contents, collect tooltip text,
 * launch shards and list the mystic registry ids.
 */
package net.garrezo.mystic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.garrezo.mystic.client.particle.BrambleThornParticle;
import net.garrezo.mystic.client.particle.BubbleShieldParticleParticle;
import net.garrezo.mystic.client.particle.CelestialHealParticleParticle;
import net.garrezo.mystic.client.particle.CelestialSparkParticle;
import net.garrezo.mystic.client.particle.ForceFieldParticleParticle;
import net.garrezo.mystic.client.particle.IceFlakesParticle;
import net.garrezo.mystic.client.particle.LightningSparkParticle;
import net.garrezo.mystic.entity.IcicleShardEntity;
import net.garrezo.mystic.init.MysticModEntities;
import net.garrezo.mystic.init.MysticModItems;
import net.garrezo.mystic.init.MysticModMobEffects;
import net.garrezo.mystic.init.MysticModParticleTypes;
import net.garrezo.mystic.init.MysticModTabs;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.particle.Particle;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

class ContentTest {
	@Test
	void creativeTabsListTheModsItemsUnderTheirLangTitles() throws Exception {
		new Game();
		CreativeModeTab materials = MysticModTabs.MATERIALS.get(), books = MysticModTabs.SPELL_BOOKS.get();
		assertEquals("Materials", materials.getDisplayName().getString());
		assertEquals(MysticModItems.MYSTIC_DUST.get(), materials.getIconItem().getItem());
		assertEquals(List.of("arcane_gold_ingot", "rutile", "carnelian", "citrine", "peridot", "apatite", "azurite", "iolite", "morganite", "mystic_dust"), ids(materials));
		assertEquals("Spell Books", books.getDisplayName().getString());
		List<String> bookIds = ids(books);
		// Both counts being 27 means the tab has no duplicate and nothing that is not a spell
		// book.
		assertEquals(27, bookIds.stream().distinct().filter(id -> id.endsWith("_spell_book")).count());
		assertEquals(27, bookIds.size());
		// ids keeps only mystic entries, so the vanilla items in the built-in tabs do not affect
		// these lists.
		assertEquals(List.of("mystical_enchanter", "mystical_workbench"), ids(BuiltInRegistries.CREATIVE_MODE_TAB.get(CreativeModeTabs.FUNCTIONAL_BLOCKS.location())));
		assertEquals(List.of("wand"), ids(BuiltInRegistries.CREATIVE_MODE_TAB.get(CreativeModeTabs.COMBAT.location())));
	}

	@Test
	void spellBookTooltipGrowsWithShift() throws Exception {
		new Game();
		Item book = MysticModItems.FIREBALL_SPELL_BOOK.get();
		// Without shift only the title line is shown.
		assertEquals(List.of("§f\uF83B §rFireball"), tooltip(book));
		Screen.shiftDown = true;
		try {
			List<String> lines = tooltip(book);
			assertEquals(4, lines.size());
			assertEquals("§f\uF83B §rFireball", lines.get(0));
			assertEquals("§8ᴄᴏᴏʟᴅᴏᴡɴ: §r3s", lines.get(1));
			// The description wraps over two lines, so they are joined before comparing.
			assertEquals("§8ᴅᴇsᴄʀɪᴘᴛɪᴏɴ: §rLaunch a fireball, damaging mobs and blocks.", lines.get(2) + lines.get(3));
		} finally {
			// It is reset in finally so that later tests do not run with shift held.
			Screen.shiftDown = false;
		}
	}

	@Test
	void eachModParticleIsMadeByItsProvider() throws Exception {
		Game game = new Game();
		Map<Supplier<SimpleParticleType>, Class<?>> made = Map.of(MysticModParticleTypes.CELESTIAL_HEAL_PARTICLE, CelestialHealParticleParticle.class,
				MysticModParticleTypes.CELESTIAL_SPARK, CelestialSparkParticle.class, MysticModParticleTypes.LIGHTNING_SPARK, LightningSparkParticle.class,
				MysticModParticleTypes.BRAMBLE_THORN, BrambleThornParticle.class, MysticModParticleTypes.ICE_FLAKES, IceFlakesParticle.class,
				MysticModParticleTypes.BUBBLE_SHIELD_PARTICLE, BubbleShieldParticleParticle.class, MysticModParticleTypes.FORCE_FIELD_PARTICLE, ForceFieldParticleParticle.class);
		List<Particle> particles = Minecraft.getInstance().particleEngine.particles;
		// Each type is sent once and checked against the newest client particle at once, so
		// Map.of's iteration order does not matter.
		made.forEach((type, kind) -> {
			game.level.sendParticles(type.get(), 0, 1, 0, 1, 0, 0, 0, 0);
			assertInstanceOf(kind, particles.get(particles.size() - 1));
		});
	}

	@Test
	void fallProtectionCancelsTheFallAndEndsASecondAfterLanding() throws Exception {
		Game bare = new Game();
		bare.player.setPos(3.5, 22, 3.5);
		// The bare run is the baseline: a fall from 22 to the ground within 60 ticks lands and
		// costs health.
		bare.tick(60);
		assertEquals(0, bare.player.getY());
		assertTrue(bare.player.getHealth() < bare.player.getMaxHealth());
		Game game = new Game();
		game.player.addEffect(new MobEffectInstance(MysticModMobEffects.FALL_PROTECTION, 6000, 0));
		game.player.setPos(3.5, 22, 3.5);
		while (game.player.getY() > 0) {
			game.tick(1);
			// Fall distance is held at 0 on every tick of the fall, which is why landing costs
			// nothing.
			assertEquals(0, game.player.fallDistance);
			assertTrue(game.player.hasEffect(MysticModMobEffects.FALL_PROTECTION));
		}
		assertEquals(0, game.player.getY());
		assertEquals(game.player.getMaxHealth(), game.player.getHealth());
		// Ten ticks after landing the effect remains; after twenty ticks, one second, it is gone.
		game.tick(10);
		assertTrue(game.player.hasEffect(MysticModMobEffects.FALL_PROTECTION));
		game.tick(10);
		assertFalse(game.player.hasEffect(MysticModMobEffects.FALL_PROTECTION));
		Game launched = new Game();
		launched.player.addEffect(new MobEffectInstance(MysticModMobEffects.FALL_PROTECTION, 6000, 0));
		launched.tick(1);
		// Teleported up after one tick on the ground, the player must still be above 30 and
		// protected 20 ticks later.
		launched.player.setPos(3.5, 60, 3.5);
		launched.tick(20);
		assertTrue(launched.player.getY() > 30 && launched.player.hasEffect(MysticModMobEffects.FALL_PROTECTION), "a launch from the ground keeps it in the air");
	}

	@Test
	void lifedrainHurtsMobsWithinFiveBlocksAndHealsWhatItTook() throws Exception {
		Game game = new Game();
		Zombie full = game.zombie(2, 0), weak = game.zombie(-3, 0), far = game.zombie(4, 3);
		weak.setHealth(1);
		game.player.setHealth(10);
		// With amplifier 1, one tick takes 2 from the first zombie (20 to 18) and 1 from the weak
		// one. The player regains the 3 taken (10 to 13), while the third zombie is out of reach
		// and stays at 20.
		game.player.addEffect(new MobEffectInstance(MysticModMobEffects.LIFEDRAIN_EFFECT, 120, 1));
		game.tick(1);
		assertEquals(18, full.getHealth());
		assertEquals(0, weak.getHealth());
		assertEquals(20, far.getHealth());
		assertEquals(13, game.player.getHealth());
		// Nothing happens for the next 19 ticks; the pulse at tick 21 takes 2 more and heals 2,
		// from 13 to 15.
		game.tick(19);
		assertEquals(18, full.getHealth());
		game.tick(1);
		assertEquals(16, full.getHealth());
		assertEquals(15, game.player.getHealth());
	}

	@Test
	void shadowFormCountsDownOnTheActionBar() throws Exception {
		Game game = new Game();
		game.player.addEffect(new MobEffectInstance(MysticModMobEffects.SHADOW_FORM_EFFECT, 100, 0));
		game.tick(1);
		// 100 ticks read as 5s; 40 ticks later about 60 remain, which read as 3s.
		assertEquals("\uF84A §dShadow Form §55s", Minecraft.getInstance().gui.overlayMessage.getString());
		game.tick(40);
		assertEquals("\uF84A §dShadow Form §53s", Minecraft.getInstance().gui.overlayMessage.getString());
	}

	@Test
	void orbitTestAddsASoulFlameEachTick() throws Exception {
		Game game = new Game();
		game.player.addEffect(new MobEffectInstance(MysticModMobEffects.ORBIT_TEST, 100, 0));
		game.tick(5);
		// level.particles records each type sent, so 5 ticks must leave exactly 5 soul fire
		// flames.
		assertEquals(5, game.level.particles.stream().filter(p -> p == ParticleTypes.SOUL_FIRE_FLAME).count());
	}

	@Test
	void icicleShardFlakesWhileFlyingHurtsWhatItHitsAndMeltsInTheGround() throws Exception {
		Game game = new Game();
		Zombie zombie = game.zombie(5, 5);
		// One shard falls onto the zombie and the other onto open ground away from it.
		shard(game, zombie.getX(), zombie.getZ());
		shard(game, -10.5, -10.5);
		game.tick(60);
		assertTrue(zombie.getHealth() < 20);
		assertTrue(game.level.particles.contains(MysticModParticleTypes.ICE_FLAKES.get()));
		assertTrue(Minecraft.getInstance().particleEngine.particles.stream().anyMatch(IceFlakesParticle.class::isInstance));
		// No shard may remain in the 128-block cube around the origin, so both the one that hit
		// and the one in the ground are gone.
		assertTrue(game.level.getEntitiesOfClass(IcicleShardEntity.class, new AABB(-64, -64, -64, 64, 64, 64), e -> true).isEmpty());
	}

	@Test
	void everyModThingHasAnEnglishName() throws Exception {
		new Game();
		List<String> keys = new ArrayList<>(List.of("key.mystic.next_spell"));
		for (ResourceLocation id : mystic(BuiltInRegistries.ITEM))
			keys.add((BuiltInRegistries.ITEM.get(id) instanceof BlockItem ? "block.mystic." : "item.mystic.") + id.getPath());
		mystic(BuiltInRegistries.BLOCK).forEach(id -> keys.add("block.mystic." + id.getPath()));
		mystic(BuiltInRegistries.MOB_EFFECT).forEach(id -> keys.add("effect.mystic." + id.getPath()));
		mystic(BuiltInRegistries.ENTITY_TYPE).forEach(id -> keys.add("entity.mystic." + id.getPath()));
		// This guards against an empty key list letting the loop below pass with nothing checked.
		assertTrue(keys.contains("entity.mystic.icicle_shard") && keys.size() > 50);
		for (String key : keys)
			assertNotEquals(key, Language.getInstance().getOrDefault(key), key);
	}

	@Test
	void everyItemModelFindsItsTexturesAndParents() throws Exception {
		new Game();
		// Captures a JSON key and a mystic: path; for example, "parent": "mystic:item/base" yields
		// parent and item/base.
		Pattern named = Pattern.compile("\"(\\w+)\"\\s*:\\s*\"mystic:([^\"]+)\"");
		Deque<String> models = new ArrayDeque<>();
		mystic(BuiltInRegistries.ITEM).forEach(id -> models.add("item/" + id.getPath()));
		// Models are read first in, first out, and each parent or model reference is queued and
		// read in turn, so whole inheritance chains get checked.
		while (!models.isEmpty()) {
			String model = "assets/mystic/models/" + models.pop() + ".json";
			try (InputStream in = ContentTest.class.getClassLoader().getResourceAsStream(model)) {
				assertNotNull(in, model);
				Matcher m = named.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
				while (m.find())
					if (m.group(1).equals("parent") || m.group(1).equals("model"))
						models.add(m.group(2));
					else
						assertNotNull(ContentTest.class.getClassLoader().getResource("assets/mystic/textures/" + m.group(2) + ".png"), model + " names " + m.group(2));
			}
		}
	}

	private static List<String> ids(CreativeModeTab tab) {
		// Returns mystic ids only, as paths, in the order the tab displays them.
		return tab.getDisplayItems().stream().map(ItemStack::getItem).map(BuiltInRegistries.ITEM::getKey)
				.filter(id -> id.getNamespace().equals("mystic")).map(ResourceLocation::getPath).toList();
	}

	private static List<String> tooltip(Item item) {
		List<Component> lines = new ArrayList<>();
		// A new single-item stack with an empty context and the normal flag, so only the shift
		// state changes the text.
		item.appendHoverText(new ItemStack(item), Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
		return lines.stream().map(Component::getString).toList();
	}

	private static void shard(Game game, double x, double z) {
		IcicleShardEntity shard = new IcicleShardEntity(MysticModEntities.ICICLE_SHARD.get(), game.level);
		shard.setOwner(game.player);
		shard.setPos(x, 40, z);
		// The shard is owned by the player and falls straight down at one block per tick from y
		// 40.
		shard.setDeltaMovement(0, -1, 0);
		game.level.addFreshEntity(shard);
	}

	private static List<ResourceLocation> mystic(Registry<?> registry) {
		// Returns the ids in the mystic namespace only.
		return registry.keySet().stream().filter(id -> id.getNamespace().equals("mystic")).toList();
	}
}
