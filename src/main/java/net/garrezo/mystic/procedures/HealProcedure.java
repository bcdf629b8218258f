/*
 * Casts a healing spell when the caster holds the wand in the main hand, has a light value above
 * -0.5 and the wand's cooldown for its selected slot is at zero. The first block tests that
 * cooldown, restarts it in the wand's custom data and sets cool. The second block then draws a
 * rising particle spiral at x, y, z, plays two sounds and grants absorption and instant health
 * scaled by the light value.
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
import net.garrezo.mystic.init.MysticModParticleTypes;
import net.garrezo.mystic.network.MysticModVariables;

public class HealProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		boolean cool = false;
		double fx = 0;
		double fy = 0;
		double fz = 0;
		double loops = 0;
		double i = 0;
		double angle = 0;
		double radius = 0;
		double particle_count = 0;
		double height = 0;
		double cooldown_seconds = 0;
		// With lightm 2 this is 6 / 3 = 2 seconds.
		cooldown_seconds = (6 / (1 + (entity.getData(MysticModVariables.PLAYER_VARIABLES)).lightm));
		// Without the wand in the main hand, or at lightm -0.5 or lower, cool stays false and
		// nothing happens.
		if (-0.5 < (entity.getData(MysticModVariables.PLAYER_VARIABLES)).lightm && (entity instanceof LivingEntity livingEntity ? livingEntity.getMainHandItem() : ItemStack.EMPTY).getItem() == MysticModItems.WAND.get()) {
			// the wand keeps a separate cooldown per selected slot
			if ((entity instanceof LivingEntity livingEntity ? livingEntity.getMainHandItem() : ItemStack.EMPTY).getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag()
					.getDouble("cooldown" + Math.round((entity instanceof LivingEntity livingEntity ? livingEntity.getMainHandItem() : ItemStack.EMPTY)
							.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("selectedslot"))) <= 0) {
				// The rounded selectedslot picks the key, so a wand without that key uses slot 0;
				// a missing cooldown key reads as 0 and counts as ready.
				cool = true;
				{
					// copyTag returns a copy, so writes go through CustomData.update.
					String _setval = "cooldown" + Math.round((entity instanceof LivingEntity livingEntity ? livingEntity.getMainHandItem() : ItemStack.EMPTY)
							.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("selectedslot"));
					// At 20 ticks per second, 2 seconds becomes 40 ticks.
					double _setvalnumber = 20 * cooldown_seconds;
					CustomData.update(DataComponents.CUSTOM_DATA, entity instanceof LivingEntity livingEntity ? livingEntity.getMainHandItem() : ItemStack.EMPTY, _tag -> _tag.putDouble(_setval, _setvalnumber));
				}
				{
					// maxcooldown gets the same tick count as cooldown.
					String _setval = "maxcooldown" + Math.round((entity instanceof LivingEntity livingEntity ? livingEntity.getMainHandItem() : ItemStack.EMPTY)
							.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("selectedslot"));
					double _setvalnumber = 20 * cooldown_seconds;
					CustomData.update(DataComponents.CUSTOM_DATA, entity instanceof LivingEntity livingEntity ? livingEntity.getMainHandItem() : ItemStack.EMPTY, _tag -> _tag.putDouble(_setval, _setvalnumber));
				}
			} else {
				cool = false;
			}
		}
		if (cool && -0.5 < (entity.getData(MysticModVariables.PLAYER_VARIABLES)).lightm) {
			// The spiral has 50 points over 3 turns of radius 1, climbing 2 blocks.
			radius = 1;
			height = 2;
			particle_count = 50;
			loops = 3;
			i = 0;
			// rising spiral of particles around the caster
			for (int index0 = 0; index0 < (int) particle_count; index0++) {
				i = 1 + i;
				// Each step adds 3 * 2π / 50 radians, so point 50 lands at 6π, the end of the
				// third turn.
				angle = ((i * (2 * Math.PI / particle_count)) * loops);
				fx = (radius * Math.cos(angle));
				fz = (radius * Math.sin(angle));
				// Height grows by 0.04 per point, reaching 2.0 at i = 50.
				fy = (height / particle_count * i);
				world.addParticle(MysticModParticleTypes.CELESTIAL_SPARK.get(), x + fx, y + fy, z + fz, 0, 0, 0);
				// Roughly one point in four also gets a heal particle.
				if (0.75 < Math.random()) {
					world.addParticle(MysticModParticleTypes.CELESTIAL_HEAL_PARTICLE.get(), x + fx, y + fy, z + fz, 0, 0, 0);
				}
			}
			// The server broadcasts the sound with no excluded player; the client plays it only
			// locally.
			if (world instanceof Level _level) {
				if (!_level.isClientSide()) {
					_level.playSound(null, BlockPos.containing(x, y, z), BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("block.amethyst_block.chime")), SoundSource.NEUTRAL, 1.5F, 2);
				} else {
					_level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("block.amethyst_block.chime")), SoundSource.NEUTRAL, 1.5F, 2, false);
				}
			}
			if (world instanceof Level _level) {
				if (!_level.isClientSide()) {
					_level.playSound(null, BlockPos.containing((x), (y), (z)),
							BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("block.beacon.power_select")),
							SoundSource.NEUTRAL, (float) 0.01, 2);
				} else {
					_level.playLocalSound((x), (y), (z), BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("block.beacon.power_select")),
							SoundSource.NEUTRAL, (float) 0.01, 2, false);
				}
			}
			// Absorption lasts 60 ticks at amplifier (int) lightm, so lightm 2 gives level III. It
			// is ambient, hides its particles and is added only on the server.
			if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
				_entity.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 60, (int) entity.getData(MysticModVariables.PLAYER_VARIABLES).lightm, (true), (false)));
			// Instant health uses a 1-tick duration at amplifier 1 + lightm.
			if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
				_entity.addEffect(new MobEffectInstance(MobEffects.HEAL, 1, (int) (1 + (entity.getData(MysticModVariables.PLAYER_VARIABLES)).lightm), (true), (false)));
		}
	}
}
