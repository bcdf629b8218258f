/*
 * Casts a water spell from a wand held in the main hand, gated by a per-slot cooldown stored on
 * the wand. The player's waterm value both enables the spell, since it must exceed -0.5, and
 * scales it: a higher value shortens the cooldown and lengthens the granted effects. When the
 * selected slot's timer has run out it is reset, then conduit power and dolphin's grace are
 * applied and a conduit sound plays at the given position.
 */
package net.garrezo.mystic.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.garrezo.mystic.init.MysticModItems;
import net.garrezo.mystic.network.MysticModVariables;

public class OceansBlessingProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		boolean cool = false;
		double cooldown_seconds = 0;
		// Cooldown in seconds shrinks as waterm grows: waterm 0 gives 20 s, waterm 1 gives 10 s
		// and waterm 3 gives 5 s.
		cooldown_seconds = 20 / (1 + (entity.getData(MysticModVariables.PLAYER_VARIABLES)).waterm);
		if (entity.getData(MysticModVariables.PLAYER_VARIABLES).waterm > -0.5 && MysticModItems.WAND.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem()) {
			// The cooldown key is suffixed with the rounded selected slot, so each of the wand's
			// slots keeps its own timer. A missing key reads as 0 and counts as ready.
			if ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag()
					.getDouble("cooldown" + Math.round((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY)
							.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("selectedslot"))) <= 0) {
				cool = true;
				{
					String _tagName = "cooldown" + Math.round((entity instanceof LivingEntity _livEnt0 ? _livEnt0.getMainHandItem() : ItemStack.EMPTY)
							.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("selectedslot"));
					double _tagValue = 20 * cooldown_seconds;
					CustomData.update(DataComponents.CUSTOM_DATA, (entity instanceof LivingEntity _livEnt1 ? _livEnt1.getMainHandItem() : ItemStack.EMPTY), _tag -> _tag.putDouble(_tagName, _tagValue));
				}
				{
					// maxcooldown keeps the starting length of the timer beside the counting
					// value, both in ticks, so 20 s is stored as 400.
					String _tagName = "maxcooldown" + Math.round((entity instanceof LivingEntity _livEnt2 ? _livEnt2.getMainHandItem() : ItemStack.EMPTY)
							.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("selectedslot"));
					double _tagValue = 20 * cooldown_seconds;
					CustomData.update(DataComponents.CUSTOM_DATA, (entity instanceof LivingEntity _livEnt3 ? _livEnt3.getMainHandItem() : ItemStack.EMPTY), _tag -> _tag.putDouble(_tagName, _tagValue));
				}
			} else {
				cool = false;
			}
		}
		if (cool && entity.getData(MysticModVariables.PLAYER_VARIABLES).waterm > -0.5) {
			// Effect length is 800 ticks plus 200 per waterm point, so waterm 2 gives 1200 ticks;
			// amplifier 2 is level III. Effects are only added on the server.
			if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
				_entity.addEffect(new MobEffectInstance(MobEffects.CONDUIT_POWER, (int) (800 + 200 * (entity.getData(MysticModVariables.PLAYER_VARIABLES)).waterm), 2, false, true));
			if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
				_entity.addEffect(new MobEffectInstance(MobEffects.DOLPHINS_GRACE, (int) (800 + 200 * (entity.getData(MysticModVariables.PLAYER_VARIABLES)).waterm), 4, false, true));
			// The server broadcasts the sound to nearby players, while a client only plays a local
			// copy, both at pitch 1.4.
			if (world instanceof Level _level) {
				if (!_level.isClientSide()) {
					_level.playSound(null, BlockPos.containing(x, y, z), BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("block.conduit.activate")), SoundSource.NEUTRAL, 1, (float) 1.4);
				} else {
					_level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("block.conduit.activate")), SoundSource.NEUTRAL, 1, (float) 1.4, false);
				}
			}
		}
	}
}
