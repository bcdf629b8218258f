/*
 * Starts the life drain spell when the caster holds the wand, has an entropy value above -0.5 and
 * the wand's cooldown for its selected slot is at zero. It restarts that cooldown in the wand's
 * custom data, plays a wither sound at x, y, z and gives the caster the lifedrain effect.
 */
package net.garrezo.mystic.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.garrezo.mystic.init.MysticModItems;
import net.garrezo.mystic.init.MysticModMobEffects;
import net.garrezo.mystic.network.MysticModVariables;

public class LifedrainProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		boolean cool = false;
		double cooldown_seconds = 0;
		// With entropym 2 this gives 15 / 3 = 5 seconds, or 100 ticks.
		cooldown_seconds = (15 / (1 + (entity.getData(MysticModVariables.PLAYER_VARIABLES)).entropym));
		// Without the wand in the main hand, or at entropym -0.5 or lower, cool stays false and
		// nothing happens.
		if (-0.5 < (entity.getData(MysticModVariables.PLAYER_VARIABLES)).entropym && (entity instanceof LivingEntity livingEntity ? livingEntity.getMainHandItem() : ItemStack.EMPTY).getItem() == MysticModItems.WAND.get()) {
			// the wand keeps a separate cooldown per selected slot
			if ((entity instanceof LivingEntity livingEntity ? livingEntity.getMainHandItem() : ItemStack.EMPTY).getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag()
					.getDouble("cooldown" + Math.round((entity instanceof LivingEntity livingEntity ? livingEntity.getMainHandItem() : ItemStack.EMPTY)
							.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("selectedslot"))) <= 0) {
				// A missing cooldown key reads as 0, so a wand that has never been used is ready;
				// the rounded selectedslot picks which pair of keys is written.
				cool = true;
				{
					String _setval = "cooldown" + Math.round((entity instanceof LivingEntity livingEntity ? livingEntity.getMainHandItem() : ItemStack.EMPTY)
							.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("selectedslot"));
					// Both keys receive the same value, converted at 20 ticks per second.
					double _setvalnumber = 20 * cooldown_seconds;
					CustomData.update(DataComponents.CUSTOM_DATA, entity instanceof LivingEntity livingEntity ? livingEntity.getMainHandItem() : ItemStack.EMPTY, _tag -> _tag.putDouble(_setval, _setvalnumber));
				}
				{
					String _setval = "maxcooldown" + Math.round((entity instanceof LivingEntity livingEntity ? livingEntity.getMainHandItem() : ItemStack.EMPTY)
							.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("selectedslot"));
					double _setvalnumber = 20 * cooldown_seconds;
					CustomData.update(DataComponents.CUSTOM_DATA, entity instanceof LivingEntity livingEntity ? livingEntity.getMainHandItem() : ItemStack.EMPTY, _tag -> _tag.putDouble(_setval, _setvalnumber));
				}
			} else {
				cool = false;
			}
		}
		// entropym is tested again here, so the effect needs both the restart above and the
		// threshold.
		if (cool && -0.5 < (entity.getData(MysticModVariables.PLAYER_VARIABLES)).entropym) {
			// The wither sound plays at volume 0.8 and pitch 1.8, broadcast from the server or
			// played locally on the client.
			if (world instanceof Level _level) {
				if (!_level.isClientSide()) {
					_level.playSound(null, BlockPos.containing((x), (y), (z)),
							BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("entity.wither.ambient")),
							SoundSource.NEUTRAL, (float) 0.8, (float) 1.8);
				} else {
					_level.playLocalSound((x), (y), (z), BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("entity.wither.ambient")),
							SoundSource.NEUTRAL, (float) 0.8, (float) 1.8, false);
				}
			}
			// The effect runs for 120 ticks (6 seconds) at amplifier 1, ambient and without
			// visible particles, and is added only on the server.
			if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
				_entity.addEffect(new MobEffectInstance(MysticModMobEffects.LIFEDRAIN_EFFECT, 120, 1, (true), (false)));
		}
	}
}
