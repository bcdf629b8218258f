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
        if (entity == null) {
        } else {
            boolean cool = false;
            double cooldown_seconds = (double)0.0F;
            cooldown_seconds = 6.0 / ((double)1.0F + ((MysticModVariables.PlayerVariables)entity.getData(MysticModVariables.PLAYER_VARIABLES)).firem);
            if (-0.5 < ((MysticModVariables.PlayerVariables)entity.getData(MysticModVariables.PLAYER_VARIABLES)).firem && MysticModItems.WAND.get() == (entity instanceof LivingEntity ? ((LivingEntity)entity).getMainHandItem() : ItemStack.EMPTY).getItem()) {
                if (((CustomData)(entity instanceof LivingEntity ? ((LivingEntity)entity).getMainHandItem() : ItemStack.EMPTY).getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getDouble("cooldown" + Math.round(((CustomData)(entity instanceof LivingEntity ? ((LivingEntity)entity).getMainHandItem() : ItemStack.EMPTY).getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getDouble("selectedslot"))) <= (double)0.0F) {
                    cool = true;
                    String _tagName = "cooldown" + Math.round(((CustomData)(entity instanceof LivingEntity ? ((LivingEntity)entity).getMainHandItem() : ItemStack.EMPTY).getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getDouble("selectedslot"));
                    double _tagValue = (double)20.0F * cooldown_seconds;
                    CustomData.update(DataComponents.CUSTOM_DATA, entity instanceof LivingEntity ? ((LivingEntity)entity).getMainHandItem() : ItemStack.EMPTY, (tag) -> {
                        tag.putDouble(_tagName, _tagValue);
                    });
                    String _tagName1 = "maxcooldown" + Math.round(((CustomData)(entity instanceof LivingEntity ? ((LivingEntity)entity).getMainHandItem() : ItemStack.EMPTY).getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getDouble("selectedslot"));
                    double _tagValue1 = (double)20.0F * cooldown_seconds;
                    CustomData.update(DataComponents.CUSTOM_DATA, entity instanceof LivingEntity ? ((LivingEntity)entity).getMainHandItem() : ItemStack.EMPTY, (tag) -> {
                        tag.putDouble(_tagName1, _tagValue1);
                    });
                } else {
                    cool = false;
                }
            }

            if (cool && -0.5 < ((MysticModVariables.PlayerVariables)entity.getData(MysticModVariables.PLAYER_VARIABLES)).firem) {
                if (entity instanceof LivingEntity && !((LivingEntity)entity).level().isClientSide()) {
                    ((LivingEntity)entity).addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 80, 99));
                }

                if (world instanceof Level && !((Level)world).isClientSide()) {
                    ((Level)world).explode((Entity)null, x, y, z, 6.0F, Level.ExplosionInteraction.MOB);
                }
            }
        }
    }
}
