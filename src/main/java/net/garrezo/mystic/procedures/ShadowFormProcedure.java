/*
 * Casts shadow form from a main-hand wand when the selected slot's cooldown has run out and the
 * player's darkm value exceeds -0.5. It resets that slot's cooldown and maxcooldown, then on the
 * server gives the entity the shadow form effect. A higher darkm both shortens the cooldown and
 * lengthens the effect.
 */
package net.garrezo.mystic.procedures;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.garrezo.mystic.init.MysticModItems;
import net.garrezo.mystic.init.MysticModMobEffects;
import net.garrezo.mystic.network.MysticModVariables;

public class ShadowFormProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		boolean cool = false;
		double cooldown_seconds = 0;
		// darkm 0 gives 10 s, stored as 200 ticks, and darkm 4 gives 2 s, stored as 40 ticks.
		cooldown_seconds = 10 / (1 + (entity.getData(MysticModVariables.PLAYER_VARIABLES)).darkm);
		if (entity.getData(MysticModVariables.PLAYER_VARIABLES).darkm > -0.5 && MysticModItems.WAND.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem()) {
			// The rounded slot number goes into the key, so slot 2 reads "cooldown2". An absent
			// key reads as 0 and lets the cast through.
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
					String _tagName = "maxcooldown" + Math.round((entity instanceof LivingEntity _livEnt2 ? _livEnt2.getMainHandItem() : ItemStack.EMPTY)
							.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("selectedslot"));
					double _tagValue = 20 * cooldown_seconds;
					CustomData.update(DataComponents.CUSTOM_DATA, (entity instanceof LivingEntity _livEnt3 ? _livEnt3.getMainHandItem() : ItemStack.EMPTY), _tag -> _tag.putDouble(_tagName, _tagValue));
				}
			} else {
				cool = false;
			}
		}
		// cool stays false when the wand is absent or the timer is still running, so nothing is
		// applied.
		if (cool && entity.getData(MysticModVariables.PLAYER_VARIABLES).darkm > -0.5) {
			// Duration is 100 ticks plus 40 per darkm point, so darkm 2 gives 180 ticks. Amplifier
			// 1 is level II, and the effect is marked ambient with its particles hidden.
			if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
				_entity.addEffect(new MobEffectInstance(MysticModMobEffects.SHADOW_FORM_EFFECT, (int) (100 + 40 * (entity.getData(MysticModVariables.PLAYER_VARIABLES)).darkm), 1, true, false));
		}
	}
}
