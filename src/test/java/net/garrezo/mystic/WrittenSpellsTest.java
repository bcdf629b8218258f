/*
 * Exercises fourteen spells, one world each. cast builds a world with zombies two blocks on either
 * side of the origin and uses the wand at once. castAt only aims and arms the wand, so a test can
 * place targets before calling use. Assertions read the effects, blocks, entities, explosions,
 * sounds and particles that the world and client record. SPELLS pairs each book with its base
 * cooldown in seconds and the element field that divides it, for the two table-driven tests at the
 * end.
 */
package net.garrezo.mystic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.List;
import net.garrezo.mystic.init.MysticModBlocks;
import net.garrezo.mystic.init.MysticModMobEffects;
import net.garrezo.mystic.init.MysticModParticleTypes;
import net.garrezo.mystic.network.MysticModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class WrittenSpellsTest {
	/**
	 * Each row holds the book name, its base cooldown in seconds and the PlayerVariables field set
	 * by element. For example, detonate with firem at 1 expects 20 * 6 / 2 = 60 ticks.
	 */
	private static final Object[][] SPELLS = {{"chain_lightning", 1, "stormm"}, {"detonate", 6, "firem"}, {"empower", 15, "aetherm"}, {"heal", 6, "lightm"}, {"launch", 2, "stormm"},
			{"levitate", 10, "aetherm"}, {"lifedrain", 15, "entropym"}, {"oceans_blessing", 20, "waterm"}, {"pathway", 10, "aetherm"}, {"shadow_form", 10, "darkm"}, {"summon_light", 3, "lightm"},
			{"summon_lightning", 20, "stormm"}, {"thunderstorm", 30, "stormm"}, {"withering_beam", 12, "darkm"}};

	private Game game;
	private Zombie a, b;

	private void cast(String spell) throws Exception {
		game = new Game();
		a = game.zombie(2, 0);
		b = game.zombie(-2, 0);
		game.wand(spell, 5);
		game.use();
	}

	private Game castAt(String spell, float yRot, float xRot) throws Exception {
		game = new Game();
		game.look(yRot, xRot);
		game.wand(spell, 5);
		return game;
	}

	private List<LightningBolt> bolts() {
		// The bolt search box reaches 99 blocks each way from the origin.
		return game.level.getEntitiesOfClass(LightningBolt.class, new AABB(-99, -99, -99, 99, 99, 99), e -> true);
	}

	private static void element(Game game, String name, double value) throws Exception {
		// Sets a public field by name through reflection, so the strings in SPELLS must match
		// field names exactly.
		MysticModVariables.PlayerVariables.class.getField(name).setDouble(game.player.getData(MysticModVariables.PLAYER_VARIABLES), value);
	}

	@Test
	void chainLightningHurtsMobsNearTheBlockLookedAt() throws Exception {
		// The player faces +z at stone placed at (0, 1, 5). The zombie at (2, 3) is near it and
		// loses exactly one of its 20 health, while the one at (0, -10) keeps full health. The
		// lightning_ray sound plays once, and the spark particle reaches both the level's list and
		// the client particle engine.
		castAt("chain_lightning", 0, 0).set(0, 1, 5, Blocks.STONE);
		Zombie near = game.zombie(2, 3), far = game.zombie(0, -10);
		game.use();
		assertEquals(19, near.getHealth());
		assertEquals(20, far.getHealth());
		assertEquals(1, Collections.frequency(game.level.sounds, "mystic:lightning_ray"));
		assertTrue(game.level.particles.contains(MysticModParticleTypes.LIGHTNING_SPARK.get()) && !Minecraft.getInstance().particleEngine.particles.isEmpty());
	}

	@Test
	void detonateExplodesAroundAShieldedCaster() throws Exception {
		cast("detonate");
		// The explosion is recorded as x, y, z and power: centred on the caster at the origin with
		// power 6. A resistance amplifier of 99 for 80 ticks shields the caster.
		assertEquals(List.of("0.0 0.0 0.0 6.0"), game.level.explosions);
		assertEquals(99, game.player.getEffect(MobEffects.DAMAGE_RESISTANCE).getAmplifier());
		assertEquals(80, game.player.getEffect(MobEffects.DAMAGE_RESISTANCE).getDuration());
	}

	@Test
	void empowerGivesFiveEffects() throws Exception {
		cast("empower");
		for (var effect : List.of(MobEffects.MOVEMENT_SPEED, MobEffects.JUMP, MobEffects.DAMAGE_BOOST, MobEffects.DAMAGE_RESISTANCE, MobEffects.ABSORPTION))
			assertTrue(game.player.hasEffect(effect));
	}

	@Test
	void healShowsCelestialParticles() throws Exception {
		cast("heal");
		assertEquals(1, Collections.frequency(game.level.sounds, "minecraft:block.amethyst_block.chime"));
		assertEquals(1, Collections.frequency(game.level.sounds, "minecraft:block.beacon.power_select"));
		assertTrue(game.level.particles.contains(MysticModParticleTypes.CELESTIAL_SPARK.get()) && !Minecraft.getInstance().particleEngine.particles.isEmpty());
	}

	@Test
	void launchThrowsTheCasterAlongItsLook() throws Exception {
		// The player faces -x and 30 degrees up. The velocity must be twice the look vector plus
		// 0.5 upward, so a look.y of 0.5 gives a motion.y of 1.5.
		castAt("launch", 90, -30).use();
		Vec3 look = game.player.getLookAngle(), motion = game.player.getDeltaMovement();
		assertEquals(2 * look.x, motion.x, 1e-9);
		assertEquals(2 * look.y + 0.5, motion.y, 1e-9);
		assertEquals(2 * look.z, motion.z, 1e-9);
		assertTrue(game.player.hasEffect(MysticModMobEffects.FALL_PROTECTION));
	}

	@Test
	void levitateLiftsMobsWithinSixButNotTheCaster() throws Exception {
		castAt("levitate", 0, 0);
		// The zombie at 4 blocks is inside the six-block range and the one at 8 is outside it.
		Zombie near = game.zombie(4, 0), far = game.zombie(8, 0);
		game.use();
		assertTrue(near.hasEffect(MobEffects.LEVITATION));
		assertFalse(far.hasEffect(MobEffects.LEVITATION) || game.player.hasEffect(MobEffects.LEVITATION));
	}

	@Test
	void lifedrainDrainsNearbyMobs() throws Exception {
		cast("lifedrain");
		assertTrue(game.player.hasEffect(MysticModMobEffects.LIFEDRAIN_EFFECT));
		// Twenty ticks of the drain effect must cost both zombies some health.
		game.tick(20);
		assertTrue(a.getHealth() < 20 && b.getHealth() < 20);
	}

	@Test
	void oceansBlessingGivesConduitPowerAndDolphinsGrace() throws Exception {
		cast("oceans_blessing");
		assertEquals(800, game.player.getEffect(MobEffects.CONDUIT_POWER).getDuration());
		assertEquals(800, game.player.getEffect(MobEffects.DOLPHINS_GRACE).getDuration());
	}

	@Test
	void pathwayLaysATwoByTwelvePathAhead() throws Exception {
		// The player faces -z from (0.5, 10, 0.5). Path blocks may appear only at y 9, one below
		// the feet, at x -1 and 0, and from z 0 down to -11: two wide and twelve long. Every other
		// block in the scanned box must not be path.
		castAt("pathway", 180, 0).player.setPos(0.5, 10, 0.5);
		game.use();
		for (int x = -3; x < 3; x++)
			for (int y = 8; y < 11; y++)
				for (int z = -15; z < 4; z++)
					assertEquals(y == 9 && (x == -1 || x == 0) && z <= 0 && z > -12, game.level.getBlockState(new BlockPos(x, y, z)).is(MysticModBlocks.PATHWAY_BLOCK.get()), x + " " + y + " " + z);
	}

	@Test
	void shadowFormShowsItsTimer() throws Exception {
		cast("shadow_form");
		// A duration of 100 ticks is five seconds, so after one tick the action bar names the
		// effect and still ends in 5s.
		assertEquals(100, game.player.getEffect(MysticModMobEffects.SHADOW_FORM_EFFECT).getDuration());
		game.tick(1);
		String bar = Minecraft.getInstance().gui.overlayMessage.getString();
		assertTrue(bar.contains("Shadow Form") && bar.endsWith("5s"), bar);
	}

	@Test
	void summonLightPutsLightOnTheGroundLookedAt() throws Exception {
		// The player faces +z and 20 degrees down; a light block must appear at (0, 0, 4).
		castAt("summon_light", 0, 20).use();
		assertTrue(game.level.getBlockState(new BlockPos(0, 0, 4)).is(Blocks.LIGHT));
	}

	@Test
	void summonLightningStrikesTheBlockLookedAt() throws Exception {
		// The target stone is 20 blocks ahead along +z, and exactly one bolt must land at its
		// position.
		castAt("summon_lightning", 0, 0).set(0, 1, 20, Blocks.STONE);
		game.use();
		assertEquals(List.of(new BlockPos(0, 1, 20)), bolts().stream().map(LightningBolt::blockPosition).toList());
	}

	@Test
	void thunderstormStrikesMobsButNotItsOwnerThenEnds() throws Exception {
		cast("thunderstorm");
		// The storm block sits three above the caster, and its block entity stores the caster's
		// name as owner. Over 200 ticks it sends ten bolts, each on one of the two zombies, and
		// then is gone.
		BlockPos eye = new BlockPos(0, 3, 0);
		assertTrue(game.level.getBlockState(eye).is(MysticModBlocks.EYE_OF_THE_STORM.get()));
		BlockEntity storm = game.level.getBlockEntity(eye);
		assertEquals("Dev", storm.getPersistentData().getString("owner"));
		game.tick(200);
		assertEquals(10, bolts().size());
		for (LightningBolt bolt : bolts())
			assertTrue(bolt.blockPosition().equals(a.blockPosition()) || bolt.blockPosition().equals(b.blockPosition()));
		assertTrue(game.level.getBlockState(eye).isAir());
	}

	@Test
	void witheringBeamWithersTheMobLookedAt() throws Exception {
		castAt("withering_beam", 0, 0);
		Zombie target = game.zombie(0, 3), aside = game.zombie(3, 0);
		game.use();
		// Amplifier 3 for the zombie three blocks ahead along +z; the one at (3, 0), off the line,
		// gets none.
		assertEquals(3, target.getEffect(MobEffects.WITHER).getAmplifier());
		assertFalse(aside.hasEffect(MobEffects.WITHER));
	}

	@Test
	void eachCastSetsTheBooksCooldownDividedByItsElementAndBlocksARecast() throws Exception {
		// m is the element value, 0 or 1, and the cooldown is the base seconds * 20 / (1 + m).
		// Heal, for instance, gives 120 ticks at m 0 and 60 at m 1. The second use must change
		// neither the cooldown nor the mana.
		for (Object[] spell : SPELLS)
			for (int m = 0; m < 2; m++) {
				Game game = new Game();
				element(game, (String) spell[2], m);
				ItemStack wand = game.wand((String) spell[0], 5);
				game.use();
				game.use();
				assertEquals(20.0 * (Integer) spell[1] / (1 + m), Game.tag(wand).getDouble("cooldown1"), spell[0] + " m=" + m);
				assertEquals(4, Game.tag(wand).getDouble("mana"), (String) spell[0]);
			}
	}

	@Test
	void aNegativeElementCastsNothingAndLeavesTheCooldown() throws Exception {
		for (Object[] spell : SPELLS) {
			Game game = new Game();
			// An element of -1 on the spell's own field must leave the cooldown at 0, put no
			// effects on the player and cause no explosion.
			element(game, (String) spell[2], -1);
			ItemStack wand = game.wand((String) spell[0], 5);
			game.use();
			assertEquals(0, Game.tag(wand).getDouble("cooldown1"), (String) spell[0]);
			assertTrue(game.player.getActiveEffects().isEmpty() && game.level.explosions.isEmpty(), (String) spell[0]);
		}
	}
}
