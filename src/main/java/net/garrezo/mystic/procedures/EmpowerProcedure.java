package net.garrezo.mystic.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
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

public class EmpowerProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null) {
        } else {
            boolean cool = false;
            double cooldown_seconds = (double)0.0F;
            cooldown_seconds = 15.0 / ((double)1.0F + ((MysticModVariables.PlayerVariables)entity.getData(MysticModVariables.PLAYER_VARIABLES)).aetherm);
            if (-0.5 < ((MysticModVariables.PlayerVariables)entity.getData(MysticModVariables.PLAYER_VARIABLES)).aetherm && MysticModItems.WAND.get() == (entity instanceof LivingEntity ? ((LivingEntity)entity).getMainHandItem() : ItemStack.EMPTY).getItem()) {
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

            if (cool && -0.5 < ((MysticModVariables.PlayerVariables)entity.getData(MysticModVariables.PLAYER_VARIABLES)).aetherm) {
                if (world instanceof Level) {
                    if (!((Level)world).isClientSide()) {
                        ((Level)world).playSound(null, BlockPos.containing(x, y, z), (SoundEvent)BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("mystic:slice")), SoundSource.NEUTRAL, 0.2F, 2.0F);
                    } else {
                        ((Level)world).playLocalSound(x, y, z, (SoundEvent)BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("mystic:slice")), SoundSource.NEUTRAL, 0.2F, 2.0F, false);
                    }
                }

                if (world instanceof Level) {
                    if (!((Level)world).isClientSide()) {
                        ((Level)world).playSound(null, BlockPos.containing(x, y, z), (SoundEvent)BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("block.amethyst_block.resonate")), SoundSource.NEUTRAL, 1.4F, 1.0F);
                    } else {
                        ((Level)world).playLocalSound(x, y, z, (SoundEvent)BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("block.amethyst_block.resonate")), SoundSource.NEUTRAL, 1.4F, 1.0F, false);
                    }
                }

                if (world instanceof Level) {
                    if (!((Level)world).isClientSide()) {
                        ((Level)world).playSound(null, BlockPos.containing(x, y, z), (SoundEvent)BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("block.amethyst_block.chime")), SoundSource.NEUTRAL, 1.8F, 1.4F);
                    } else {
                        ((Level)world).playLocalSound(x, y, z, (SoundEvent)BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("block.amethyst_block.chime")), SoundSource.NEUTRAL, 1.8F, 1.4F, false);
                    }
                }

                if (world instanceof Level) {
                    if (!((Level)world).isClientSide()) {
                        ((Level)world).playSound(null, BlockPos.containing(x, y, z), (SoundEvent)BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("block.amethyst_block.chime")), SoundSource.NEUTRAL, 1.8F, 0.8F);
                    } else {
                        ((Level)world).playLocalSound(x, y, z, (SoundEvent)BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("block.amethyst_block.chime")), SoundSource.NEUTRAL, 1.8F, 0.8F, false);
                    }
                }

                if (entity instanceof LivingEntity && !((LivingEntity)entity).level().isClientSide()) {
                    ((LivingEntity)entity).addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 200, 1, false, true));
                }

                if (entity instanceof LivingEntity && !((LivingEntity)entity).level().isClientSide()) {
                    ((LivingEntity)entity).addEffect(new MobEffectInstance(MobEffects.JUMP, 200, 1, false, true));
                }

                if (entity instanceof LivingEntity && !((LivingEntity)entity).level().isClientSide()) {
                    ((LivingEntity)entity).addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 200, 0, false, true));
                }

                if (entity instanceof LivingEntity && !((LivingEntity)entity).level().isClientSide()) {
                    ((LivingEntity)entity).addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 200, 1, false, true));
                }

                if (entity instanceof LivingEntity && !((LivingEntity)entity).level().isClientSide()) {
                    ((LivingEntity)entity).addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 600, 1, false, true));
                }
            }
        }
    }
}
