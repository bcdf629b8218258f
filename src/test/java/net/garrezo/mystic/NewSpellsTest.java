/*
 * Checks the spell books added to the wand, one cast per case. Each test arms a wand with 5 mana
 * through Game, uses it once, and then inspects the blocks, entities, effects and sounds that the
 * world records. One table-driven test asserts each book's cooldown in ticks, the single mana
 * spent and that a second use changes nothing. Another sets the elements negative and expects no
 * cooldown. The rest place blocks or zombies, aim the player with look, cast, and sometimes tick
 * the server so projectiles, fire or shards can act.
 */
package net.garrezo.mystic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import net.garrezo.mystic.entity.IcicleShardEntity;
import net.garrezo.mystic.network.MysticModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.projectile.EvokerFangs;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

class NewSpellsTest {
	/**
	 * Built in the constructor, and JUnit's default lifecycle makes a new instance per test
	 * method, so each test starts from its own world.
	 */
	private final Game game;

	NewSpellsTest() throws Exception {
		game = new Game();
	}

	/**
	 * Returns the stack it placed in slot 0, so tag reads on it after the cast see what the cast
	 * wrote.
	 */
	private ItemStack cast(String book) {
		ItemStack wand = game.wand(book, 5);
		game.use();
		return wand;
	}

	/**
	 * The box spans x and z from -32 to 32 and y from -8 to 32 around the origin.
	 */
	private <T extends Entity> List<T> all(Class<T> type) {
		return game.level.getEntitiesOfClass(type, new AABB(-32, -8, -32, 32, 32, 32), e -> true);
	}

	private Block block(int x, int y, int z) {
		return game.level.getBlockState(new BlockPos(x, y, z)).getBlock();
	}

	// two zombies in range and one 12 blocks away
	private List<Zombie> castAtZombies(String book) {
		// Index 0 and 1 are the near zombies, 2 and 3 blocks out; index 2 is the far one that the
		// assertions expect to be unaffected.
		List<Zombie> zombies = List.of(game.zombie(2, 0), game.zombie(0, -3), game.zombie(12, 0));
		cast(book);
		return zombies;
	}

	@Test
	void eachSpellSetsItsBooksCooldownAndASecondCastDoesNothing() throws Exception {
		// Seconds per book. The assertion multiplies by 20, so fireball expects 60 ticks in
		// cooldown1 and smelt expects 10.
		Map<String, Double> seconds = Map.ofEntries(Map.entry("fireball", 3.0), Map.entry("flaming_trail", 10.0), Map.entry("smelt", 0.5), Map.entry("blinding_flash", 10.0),
				Map.entry("forcefield", 10.0), Map.entry("bramble_grip", 10.0), Map.entry("growth_aura", 10.0), Map.entry("timber", 12.0), Map.entry("hail_volley", 6.0),
				Map.entry("bubble_shield", 10.0), Map.entry("blink", 8.0), Map.entry("block_vacuum", 8.0), Map.entry("evoker_fangs", 8.0));
		for (Map.Entry<String, Double> spell : seconds.entrySet()) {
			// Each book gets a fresh world so effects from earlier casts cannot carry over. The
			// log under the player, the straight-down look and a zombie 3 blocks away give block
			// and target spells something to act on.
			Game g = new Game();
			g.set(0, -1, 0, Blocks.OAK_LOG);
			g.look(0, 90);
			g.zombie(3, 0);
			ItemStack wand = g.wand(spell.getKey(), 5);
			g.use();
			// Counts are taken right after the first cast. Equal sound and entity counts after the
			// second use, with mana still at 4 (one spent out of 5), show the recast did nothing.
			int sounds = g.level.sounds.size(), entities = g.level.getEntitiesOfClass(Entity.class, new AABB(-32, -8, -32, 32, 32, 32), e -> true).size();
			assertEquals(20 * spell.getValue(), Game.tag(wand).getDouble("cooldown1"), spell.getKey());
			assertTrue(sounds > 0, spell.getKey());
			g.use();
			assertEquals(sounds, g.level.sounds.size(), spell.getKey());
			assertEquals(entities, g.level.getEntitiesOfClass(Entity.class, new AABB(-32, -8, -32, 32, 32, 32), e -> true).size(), spell.getKey());
			assertEquals(4, Game.tag(wand).getDouble("mana"), spell.getKey());
		}
	}

	@Test
	void anElementBelowZeroCastsNothingAndLeavesTheCooldown() throws Exception {
		// Only the naturem element goes negative for bramble_grip on the shared game. For the
		// other books, every public field of PlayerVariables is set to -1 by reflection, so each
		// book meets a negative element whichever one it reads.
		game.player.getData(MysticModVariables.PLAYER_VARIABLES).naturem = -1;
		List<Zombie> zombies = castAtZombies("bramble_grip");
		for (String book : List.of("fireball", "flaming_trail", "smelt", "blinding_flash", "forcefield", "growth_aura", "timber", "hail_volley", "bubble_shield", "blink", "block_vacuum", "evoker_fangs")) {
			Game g = new Game();
			for (Field element : MysticModVariables.PlayerVariables.class.getFields())
				element.setDouble(g.player.getData(MysticModVariables.PLAYER_VARIABLES), -1);
			ItemStack wand = g.wand(book, 5);
			g.use();
			assertEquals(0, Game.tag(wand).getDouble("cooldown1"), book);
		}
		// A cooldown1 still at 0, and a near zombie that is neither slowed nor hurt, show
		// bramble_grip stopped before doing anything.
		assertEquals(0, Game.tag(game.player.getMainHandItem()).getDouble("cooldown1"));
		assertFalse(zombies.get(0).hasEffect(MobEffects.MOVEMENT_SLOWDOWN));
		assertEquals(zombies.get(0).getMaxHealth(), zombies.get(0).getHealth());
	}

	@Test
	void fireballFliesAlongTheLook() {
		// A yRot of -90 faces +x, so a ball cast from (0.5, 0, 0.5) should travel toward the
		// zombie at x 4 with its z and its eye height unchanged.
		Zombie zombie = game.zombie(4, 0);
		game.player.setPos(0.5, 0, 0.5);
		game.look(-90, 0);
		cast("fireball");
		SmallFireball ball = all(SmallFireball.class).get(0);
		assertEquals(1, all(SmallFireball.class).size());
		assertSame(game.player, ball.getOwner());
		double x = ball.getX();
		game.tick(5);
		assertTrue(ball.getX() > x);
		assertEquals(0.5, ball.getZ(), 1e-9);
		assertEquals(game.player.getEyeHeight(), ball.getY(), 1e-9);
		// After 55 ticks the ball has struck the zombie and is gone.
		game.tick(50);
		assertTrue(zombie.getHealth() < zombie.getMaxHealth());
		assertTrue(all(SmallFireball.class).isEmpty());
		// Stone at (-3, 1, 0) lies in the path once the player turns to yRot 90, facing -x. The
		// extra 10 ticks bring the total to 5 + 50 + 10 = 65, past the 60-tick cooldown, so the
		// second cast works. Its ball must be gone within 30 ticks.
		game.set(-3, 1, 0, Blocks.STONE);
		game.tick(10);
		game.look(90, 0);
		game.use();
		assertEquals(1, all(SmallFireball.class).size());
		game.tick(30);
		assertTrue(all(SmallFireball.class).isEmpty());
	}

	@Test
	void flamingTrailSetsFireWhereTheCasterWalkedForTenSeconds() {
		cast("flaming_trail");
		// Stepping one block per tick from x 1.5 to 5.5 leaves fire on the blocks left behind, x 0
		// to 4. The block just entered, x 5, stays air.
		for (int x = 1; x <= 5; x++) {
			game.player.setPos(x + 0.5, 0, 0.5);
			game.tick(1);
		}
		for (int x = 0; x < 5; x++)
			assertSame(Blocks.FIRE, block(x, 0, 0));
		assertSame(Blocks.AIR, block(5, 0, 0));
		// After 200 more ticks the ten seconds are over, so stepping on to x 6.5 leaves x 5 unlit.
		game.tick(200);
		game.player.setPos(6.5, 0, 0.5);
		game.tick(2);
		assertSame(Blocks.AIR, block(5, 0, 0));
	}

	@Test
	void smeltTurnsRawIronInTheHotbarOnlyToIngots() {
		// Slots 1 and 2 are hotbar slots and slot 9 is the first main-inventory slot. Only the
		// hotbar raw iron converts, keeping its count of 3, while the stick and the wand stay as
		// they are.
		Inventory inventory = game.player.getInventory();
		inventory.setItem(1, new ItemStack(Items.RAW_IRON, 3));
		inventory.setItem(2, new ItemStack(Items.STICK));
		inventory.setItem(9, new ItemStack(Items.RAW_IRON));
		ItemStack wand = cast("smelt");
		assertSame(wand, inventory.getItem(0));
		assertSame(Items.IRON_INGOT, inventory.getItem(1).getItem());
		assertEquals(3, inventory.getItem(1).getCount());
		assertSame(Items.STICK, inventory.getItem(2).getItem());
		assertEquals(1, inventory.getItem(2).getCount());
		assertSame(Items.RAW_IRON, inventory.getItem(9).getItem());
	}

	@Test
	void blindingFlashBlindsMobsInRangeButNotTheCaster() {
		List<Zombie> zombies = castAtZombies("blinding_flash");
		assertTrue(zombies.get(0).hasEffect(MobEffects.BLINDNESS) && zombies.get(1).hasEffect(MobEffects.BLINDNESS));
		assertFalse(zombies.get(2).hasEffect(MobEffects.BLINDNESS) || game.player.hasEffect(MobEffects.BLINDNESS));
	}

	@Test
	void forcefieldFreezesMobsInRangeButNotTheCaster() {
		List<Zombie> zombies = castAtZombies("forcefield");
		assertEquals(254, zombies.get(0).getEffect(MobEffects.MOVEMENT_SLOWDOWN).getAmplifier());
		assertEquals(254, zombies.get(1).getEffect(MobEffects.MOVEMENT_SLOWDOWN).getAmplifier());
		assertFalse(zombies.get(2).hasEffect(MobEffects.MOVEMENT_SLOWDOWN) || game.player.hasEffect(MobEffects.MOVEMENT_SLOWDOWN));
	}

	@Test
	void brambleGripSlowsAndHurtsMobsInRangeButNotTheCaster() {
		List<Zombie> zombies = castAtZombies("bramble_grip");
		for (Zombie zombie : zombies.subList(0, 2)) {
			assertEquals(4, zombie.getEffect(MobEffects.MOVEMENT_SLOWDOWN).getAmplifier());
			// Amplifier 4 and exactly 2 health lost for each zombie in range, while the far zombie
			// and the caster keep full health.
			assertEquals(zombie.getMaxHealth() - 2, zombie.getHealth());
		}
		assertFalse(zombies.get(2).hasEffect(MobEffects.MOVEMENT_SLOWDOWN) || game.player.hasEffect(MobEffects.MOVEMENT_SLOWDOWN));
		assertEquals(zombies.get(2).getMaxHealth(), zombies.get(2).getHealth());
		assertEquals(game.player.getMaxHealth(), game.player.getHealth());
	}

	@Test
	void growthAuraGrowsCropsWithinTwoBlocks() {
		// The wheat at (-2, 0, 2) is diagonal to the origin yet must grow, so "within two" here
		// counts per axis. The wheat at x 3 must stay at age 0.
		game.set(1, 0, 0, Blocks.WHEAT);
		game.set(-2, 0, 2, Blocks.WHEAT);
		game.set(3, 0, 0, Blocks.WHEAT);
		cast("growth_aura");
		assertTrue(game.level.getBlockState(new BlockPos(1, 0, 0)).getValue(CropBlock.AGE) > 0);
		assertTrue(game.level.getBlockState(new BlockPos(-2, 0, 2)).getValue(CropBlock.AGE) > 0);
		assertEquals(0, game.level.getBlockState(new BlockPos(3, 0, 0)).getValue(CropBlock.AGE));
	}

	@Test
	void timberFellsTheJoinedLogsOnly() {
		// A five-high trunk at x 2 with two logs branching along x at height 3 makes seven joined
		// logs. The log at (2, 0, 3) touches none of them, and facing +x aims at the trunk.
		for (int y = 0; y < 5; y++)
			game.set(2, y, 0, Blocks.OAK_LOG);
		game.set(3, 3, 0, Blocks.OAK_LOG);
		game.set(4, 3, 0, Blocks.OAK_LOG);
		game.set(2, 0, 3, Blocks.OAK_LOG);
		game.look(-90, 0);
		cast("timber");
		for (int y = 0; y < 5; y++)
			assertSame(Blocks.AIR, block(2, y, 0));
		assertSame(Blocks.AIR, block(3, 3, 0));
		assertSame(Blocks.AIR, block(4, 3, 0));
		// One dropped oak log item for each of the seven joined logs, while the ground under the
		// trunk is untouched.
		assertEquals(7, all(ItemEntity.class).stream().filter(e -> e.getItem().is(Items.OAK_LOG)).count());
		assertSame(Blocks.OAK_LOG, block(2, 0, 3));
		assertSame(Blocks.STONE, block(2, -1, 0));
	}

	@Test
	void hailVolleyDropsThreeShardsOnEachMobThatHurtThem() {
		// The zombies are 4 and 5 blocks out. Six shards means three per mob, each at least 6 up
		// and within half a block of a target on x and z. Ten ticks let the shards fall and hit.
		Zombie a = game.zombie(4, 0), b = game.zombie(0, -5);
		cast("hail_volley");
		List<IcicleShardEntity> shards = all(IcicleShardEntity.class);
		assertEquals(6, shards.size());
		for (IcicleShardEntity shard : shards)
			assertTrue(shard.getY() >= 6 && (Math.abs(shard.getX() - a.getX()) < 0.5 && Math.abs(shard.getZ() - a.getZ()) < 0.5 || Math.abs(shard.getX() - b.getX()) < 0.5 && Math.abs(shard.getZ() - b.getZ()) < 0.5));
		game.tick(10);
		assertTrue(a.getHealth() < a.getMaxHealth() && b.getHealth() < b.getMaxHealth());
		assertEquals(game.player.getMaxHealth(), game.player.getHealth());
	}

	@Test
	void bubbleShieldGivesAbsorptionAndWaterBreathing() {
		cast("bubble_shield");
		assertEquals(1, game.player.getEffect(MobEffects.ABSORPTION).getAmplifier());
		assertTrue(game.player.hasEffect(MobEffects.WATER_BREATHING));
	}

	@Test
	void blinkStopsJustBeforeTheWall() throws Exception {
		// A two-high stone wall at x 6, faced along +x, must stop the blink in block x 5 on the
		// ground. The open world faces -x and lands exactly at x -10. The third world starts at
		// (4.5, 0, 4.5) and looks 25 degrees down along +z; it must end past z 6 yet stay between
		// y 0 and 1, neither sinking into nor floating above the ground.
		game.set(6, 0, 0, Blocks.STONE);
		game.set(6, 1, 0, Blocks.STONE);
		game.look(-90, 0);
		cast("blink");
		game.tick(20);
		assertEquals(new BlockPos(5, 0, 0), game.player.blockPosition());
		assertEquals(0, game.player.getY(), 1e-6);
		Game open = new Game();
		open.look(90, 0);
		open.wand("blink", 5);
		open.use();
		assertEquals(-10, open.player.getX(), 1e-6);
		assertEquals(0, open.player.getY(), 1e-6);
		Game down = new Game();
		down.player.setPos(4.5, 0, 4.5);
		down.look(0, 25);
		down.wand("blink", 5);
		down.use();
		assertTrue(down.player.getY() >= 0 && down.player.getY() < 1 && down.player.getZ() > 6, down.player.position().toString());
	}

	@Test
	void blockVacuumEmptiesTheCubeItLooksAt() {
		// A 3 by 3 by 3 stone cube spans x 4 to 6, y 0 to 2 and z -1 to 1. Facing it along +x, the
		// whole cube must clear while the stone below it at (5, -1, 0) stays.
		for (int x = 4; x <= 6; x++)
			for (int y = 0; y <= 2; y++)
				for (int z = -1; z <= 1; z++)
					game.set(x, y, z, Blocks.STONE);
		game.look(-90, 0);
		cast("block_vacuum");
		for (int x = 4; x <= 6; x++)
			for (int y = 0; y <= 2; y++)
				for (int z = -1; z <= 1; z++)
					assertSame(Blocks.AIR, block(x, y, z), x + " " + y + " " + z);
		assertSame(Blocks.STONE, block(5, -1, 0));
	}

	@Test
	void evokerFangsSummonsTenInALineAhead() {
		game.look(-90, 0);
		cast("evoker_fangs");
		List<EvokerFangs> fangs = all(EvokerFangs.class);
		// The per-index check expects the ten fangs in order, nearest first, from x 1 to 10 along
		// the look.
		assertEquals(10, fangs.size());
		for (int i = 0; i < 10; i++)
			assertEquals(new BlockPos(i + 1, 0, 0), fangs.get(i).blockPosition());
	}
}
