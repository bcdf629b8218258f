/*
 * Casts an explosion spell from the wand, using the same per-slot cooldown scheme as the other
 * wand spells but keyed on the firem player variable. When the selected slot's timer is at or
 * below zero, execute writes a new cooldown into the wand's custom data, then gives the caster
 * heavy Resistance and sets off a power-6 explosion at the given coordinates. Both effects run
 * only on the server side.
 */
package net.garrezo.mystic.procedures;

import net.minecraft.core.component.DataComponents;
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

public class DetonateProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity != null) {
            boolean cool = false;
            // firem scales down the 6-second base: at firem 2 this is 6.0 / 3 = 2 seconds, which
            // is stored below as 40 ticks.
            double cooldown_seconds = 6.0 / (1 + entity.getData(MysticModVariables.PLAYER_VARIABLES).firem);
            // A caster that is not a LivingEntity compares the item of ItemStack.EMPTY against the
            // wand, so it never passes this gate.
            if (-0.5 < entity.getData(MysticModVariables.PLAYER_VARIABLES).firem && MysticModItems.WAND.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem()) {
                if ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("cooldown" + Math.round((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("selectedslot"))) <= 0) {
                    cool = true;
                    String _tagName = "cooldown" + Math.round((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("selectedslot"));
                    double _tagValue = 20 * cooldown_seconds;
                    CustomData.update(DataComponents.CUSTOM_DATA, entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY, (tag) -> {
                        tag.putDouble(_tagName, _tagValue);
                    });
                    String _tagName1 = "maxcooldown" + Math.round((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("selectedslot"));
                    double _tagValue1 = 20 * cooldown_seconds;
                    CustomData.update(DataComponents.CUSTOM_DATA, entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY, (tag) -> {
                        tag.putDouble(_tagName1, _tagValue1);
                    });
                } else {
                    cool = false;
                }
            }

            if (cool && -0.5 < entity.getData(MysticModVariables.PLAYER_VARIABLES).firem) {
                if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide()) {
                    // Resistance at amplifier 99 for 80 ticks (4 seconds) is added before the
                    // blast, so it is already active when the explosion reaches the caster.
                    _entity.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 80, 99));
                }

                if (world instanceof Level _level && !_level.isClientSide()) {
                    // The explosion has no source entity and is centred on the given coordinates,
                    // which need not be the caster's; MOB interaction ties block breaking to the
                    // mobGriefing game rule.
                    _level.explode(null, x, y, z, 6.0F, Level.ExplosionInteraction.MOB);
                }
            }
        }
    }
}
