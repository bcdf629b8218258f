/*
 * Bone meals a 5 by 5 area at two heights around a player caster. naturem sets the cooldown and
 * must be above -0.5. After the per-slot cooldown and maxcooldown tags on the main-hand wand are
 * written, the server applies bone meal and shows happy villager particles, and the bone meal
 * sound plays.
 */
package net.garrezo.mystic.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BoneMealItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.garrezo.mystic.init.MysticModItems;
import net.garrezo.mystic.network.MysticModVariables;

/**
 * Procedure for the growth aura spell.
 * Bone meals the 5 x 5 square around the caster.
 */
public class GrowthAuraProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		boolean cool = false;
		double cooldown_seconds = 0;
		// Calculate cooldown based on naturem
		cooldown_seconds = 10 / (1 + (entity.getData(MysticModVariables.PLAYER_VARIABLES).naturem));
		{
			ItemStack _getmain = (entity instanceof LivingEntity _ent) ? _ent.getMainHandItem() : ItemStack.EMPTY;
			if (-0.5 < entity.getData(MysticModVariables.PLAYER_VARIABLES).naturem && MysticModItems.WAND.get() == (_getmain).getItem()) {
				if ((_getmain.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getDouble(("cooldown" + Math.round((_getmain.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getDouble("selectedslot")))) <= 0) {
					// Spell is off cooldown
					cool = true;
					{
						String _setval = ("cooldown" + Math.round((_getmain.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getDouble("selectedslot")));
						// naturem 4 gives 10 / 5 = 2 seconds, or 40 ticks.
						final double _value = 20 * cooldown_seconds;
						CustomData.update(DataComponents.CUSTOM_DATA, _getmain, _tag -> _tag.putDouble(_setval, _value));
					}
					{
						String _setval = ("maxcooldown" + Math.round((_getmain.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getDouble("selectedslot")));
						final double _value = 20 * cooldown_seconds;
						CustomData.update(DataComponents.CUSTOM_DATA, _getmain, _tag -> _tag.putDouble(_setval, _value));
					}
				} else {
					// Spell is on cooldown
					cool = false;
				}
			}
		}
		// Execute spell if cool check passed
		if (cool) {
			if (-0.5 < entity.getData(MysticModVariables.PLAYER_VARIABLES).naturem) {
				// Needs a server level and a Player caster, since bone meal is applied on that
				// player's behalf.
				if (world instanceof ServerLevel _level && entity instanceof Player _player) {
					// at the caster's feet and one block below
					for (int dx = -2; dx <= 2; dx++) {
						for (int dz = -2; dz <= 2; dz++) {
							// Each call gets a fresh stack, so nothing is taken from the player's
							// inventory. Twenty-five columns at two heights give 50 attempts, and
							// the returned success flag is ignored. Positions are floored, so x
							// 10.7 with dx -2 gives block 8.
							BoneMealItem.applyBonemeal(new ItemStack(Items.BONE_MEAL), _level, BlockPos.containing(x + dx, y, z + dz), _player);
							BoneMealItem.applyBonemeal(new ItemStack(Items.BONE_MEAL), _level, BlockPos.containing(x + dx, y - 1, z + dz), _player);
						}
					}
					// 60 particles are spread 2 blocks across and 0.5 up, about the size of the
					// treated area.
					_level.sendParticles(ParticleTypes.HAPPY_VILLAGER, x, y + 0.5, z, 60, 2, 0.5, 2, 0);
				}
				if (world instanceof Level _level) {
					if (!_level.isClientSide()) {
						_level.playSound(null, BlockPos.containing(x, y, z), BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("item.bone_meal.use")), SoundSource.NEUTRAL, 1, 1);
					} else {
						_level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("item.bone_meal.use")), SoundSource.NEUTRAL, 1, 1, false);
					}
				}
			}
		}
	}
}
