/*
 * Casts the bubble shield spell when a wand is in the main hand and waterm exceeds -0.5, writing
 * the cooldown into the wand's custom data under keys ending in the selected slot. When the spell
 * is ready, the caster gets Absorption II and Water Breathing for 10 seconds each. A sphere of
 * bubble particles then appears around the caster and a bubble column sound plays.
 */
package net.garrezo.mystic.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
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
import net.garrezo.mystic.init.MysticModParticleTypes;
import net.garrezo.mystic.network.MysticModVariables;

/**
 * Procedure for the bubble shield spell.
 * Surrounds the caster with a bubble that absorbs damage.
 */
public class BubbleShieldProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		boolean cool = false;
		double cooldown_seconds = 0;
		// Calculate cooldown based on waterm
		cooldown_seconds = 10 / (1 + (entity.getData(MysticModVariables.PLAYER_VARIABLES).waterm));
		{
			ItemStack _getmain = (entity instanceof LivingEntity _ent) ? _ent.getMainHandItem() : ItemStack.EMPTY;
			if (-0.5 < entity.getData(MysticModVariables.PLAYER_VARIABLES).waterm && MysticModItems.WAND.get() == (_getmain).getItem()) {
				// A missing cooldown key reads 0, and only a positive value blocks the cast.
				if ((_getmain.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getDouble(("cooldown" + Math.round((_getmain.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getDouble("selectedslot")))) <= 0) {
					// Spell is off cooldown
					cool = true;
					{
						String _setval = ("cooldown" + Math.round((_getmain.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getDouble("selectedslot")));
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
			if (-0.5 < entity.getData(MysticModVariables.PLAYER_VARIABLES).waterm) {
				// Only a living caster on the server gets the effects. Amplifier 1 is Absorption
				// II, and 200 ticks is 10 seconds.
				if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
					_entity.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 200, 1));
				if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
					_entity.addEffect(new MobEffectInstance(MobEffects.WATER_BREATHING, 200, 0));
				// sphere of bubbles around the caster, one every 22.5 degrees
				if (world instanceof ServerLevel _level) {
					// phi runs from 0 to pi in 9 steps, pole to pole, and theta takes 16 steps
					// around. That makes 144 particles in all, including 16 stacked at each pole
					// where sin(phi) is 0.
					for (int i = 0; i <= 8; i++) {
						double phi = i * Math.PI / 8;
						for (int j = 0; j < 16; j++) {
							double theta = j * Math.PI / 8;
							// The sphere has radius 1.5 and is centred one block above the given
							// point. Count 1 with zero spread and speed leaves each particle
							// exactly on the sphere.
							_level.sendParticles(MysticModParticleTypes.BUBBLE_SHIELD_PARTICLE.get(), x + 1.5 * Math.sin(phi) * Math.cos(theta), y + 1 + 1.5 * Math.cos(phi), z + 1.5 * Math.sin(phi) * Math.sin(theta), 1, 0, 0, 0, 0);
						}
					}
				}
				if (world instanceof Level _level) {
					// The server plays the sound for nearby players, while the client plays it
					// only locally.
					if (!_level.isClientSide()) {
						_level.playSound(null, BlockPos.containing(x, y, z), BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("block.bubble_column.upwards_inside")), SoundSource.NEUTRAL, 1, 1);
					} else {
						_level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("block.bubble_column.upwards_inside")), SoundSource.NEUTRAL, 1, 1, false);
					}
				}
			}
		}
	}
}
