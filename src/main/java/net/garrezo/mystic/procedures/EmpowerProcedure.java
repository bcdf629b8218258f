/*
 * Casts a self-buff from the wand, gated by the aetherm player variable and a per-slot cooldown
 * kept in the wand's custom data. Once the cooldown is written, it layers four sounds at the given
 * position, broadcasting them on the server or playing them locally on the client, and then gives
 * the caster five timed effects: Speed, Jump Boost, Strength, Resistance and Absorption. Effects
 * are added only on the server, so a client-side call yields only the sounds and the cooldown
 * tags.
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

public class EmpowerProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity != null) {
            boolean cool = false;
            // aetherm divides the 15-second base: at 0 the cooldown is 15 seconds (300 ticks), and
            // at 2 it is 5 seconds (100 ticks).
            double cooldown_seconds = 15.0 / (1 + entity.getData(MysticModVariables.PLAYER_VARIABLES).aetherm);
            if (-0.5 < entity.getData(MysticModVariables.PLAYER_VARIABLES).aetherm && MysticModItems.WAND.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem()) {
                // As in the other wand spells, the timer key is built from the rounded
                // selectedslot, and a missing key reads as 0, which counts as ready.
                if ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("cooldown" + Math.round((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("selectedslot"))) <= 0) {
                    cool = true;
                    String _tagName = "cooldown" + Math.round((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("selectedslot"));
                    double _tagValue = 20 * cooldown_seconds;
                    // Remaining and maximum cooldown start out equal, both 20 times
                    // cooldown_seconds.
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

            if (cool && -0.5 < entity.getData(MysticModVariables.PLAYER_VARIABLES).aetherm) {
                // Four sounds are layered at the cast position: the mod's slice, then the vanilla
                // amethyst resonate, then two amethyst chimes at pitches 1.4 and 0.8.
                if (world instanceof Level _level) {
                    // On the server a null player broadcasts the sound to everyone nearby; on the
                    // client playLocalSound plays it for that client only, and its final false
                    // turns off the distance delay.
                    if (!_level.isClientSide()) {
                        _level.playSound(null, BlockPos.containing(x, y, z), BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("mystic:slice")), SoundSource.NEUTRAL, 0.2F, 2.0F);
                    } else {
                        _level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("mystic:slice")), SoundSource.NEUTRAL, 0.2F, 2.0F, false);
                    }
                }

                if (world instanceof Level _level) {
                    if (!_level.isClientSide()) {
                        _level.playSound(null, BlockPos.containing(x, y, z), BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("block.amethyst_block.resonate")), SoundSource.NEUTRAL, 1.4F, 1.0F);
                    } else {
                        _level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("block.amethyst_block.resonate")), SoundSource.NEUTRAL, 1.4F, 1.0F, false);
                    }
                }

                if (world instanceof Level _level) {
                    if (!_level.isClientSide()) {
                        _level.playSound(null, BlockPos.containing(x, y, z), BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("block.amethyst_block.chime")), SoundSource.NEUTRAL, 1.8F, 1.4F);
                    } else {
                        _level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("block.amethyst_block.chime")), SoundSource.NEUTRAL, 1.8F, 1.4F, false);
                    }
                }

                if (world instanceof Level _level) {
                    if (!_level.isClientSide()) {
                        _level.playSound(null, BlockPos.containing(x, y, z), BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("block.amethyst_block.chime")), SoundSource.NEUTRAL, 1.8F, 0.8F);
                    } else {
                        _level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("block.amethyst_block.chime")), SoundSource.NEUTRAL, 1.8F, 0.8F, false);
                    }
                }

                // Amplifier 1 means level II, so this grants Speed II for 200 ticks (10 seconds);
                // the false and true flags make the effect non-ambient with its particles shown.
                if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide()) {
                    _entity.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 200, 1, false, true));
                }

                if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide()) {
                    _entity.addEffect(new MobEffectInstance(MobEffects.JUMP, 200, 1, false, true));
                }

                if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide()) {
                    // Strength is level I (amplifier 0), while the Resistance below is level II;
                    // both last 10 seconds.
                    _entity.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 200, 0, false, true));
                }

                if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide()) {
                    _entity.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 200, 1, false, true));
                }

                if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide()) {
                    // Absorption II lasts 600 ticks (30 seconds), three times as long as the other
                    // buffs.
                    _entity.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 600, 1, false, true));
                }
            }
        }
    }
}
