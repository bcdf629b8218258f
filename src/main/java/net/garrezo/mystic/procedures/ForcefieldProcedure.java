/*
 * Stops nearby living entities other than the caster and draws a particle sphere of radius 6
 * around the cast point, behind the same wand cooldown gate as the other spells, here driven by
 * lightm. The cooldown tags are written first. The entity sweep, particles and beacon sound follow
 * only when the stored cooldown was zero or below and lightm is above -0.5.
 */
package net.garrezo.mystic.procedures;

import java.util.Comparator;
import java.util.List;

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
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.garrezo.mystic.init.MysticModItems;
import net.garrezo.mystic.init.MysticModParticleTypes;
import net.garrezo.mystic.network.MysticModVariables;

/**
 * Procedure for the forcefield spell.
 * Stops every mob within 6 blocks in its tracks.
 */
public class ForcefieldProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		boolean cool = false;
		double cooldown_seconds = 0;
		// Calculate cooldown based on lightm
		cooldown_seconds = 10 / (1 + (entity.getData(MysticModVariables.PLAYER_VARIABLES).lightm));
		{
			ItemStack _getmain = (entity instanceof LivingEntity _ent) ? _ent.getMainHandItem() : ItemStack.EMPTY;
			if (-0.5 < entity.getData(MysticModVariables.PLAYER_VARIABLES).lightm && MysticModItems.WAND.get() == (_getmain).getItem()) {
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
						// lightm 1 gives 10 / 2 = 5 seconds, or 100 ticks.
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
			if (-0.5 < entity.getData(MysticModVariables.PLAYER_VARIABLES).lightm) {
				{
					final Vec3 _center = new Vec3(x, y, z);
					// Inflating a point box by 6 gives a 12-block cube, so entities in its
					// corners, up to about 10.4 blocks away, are also caught. Results are ordered
					// nearest first.
					List<Entity> _entfound = world.getEntitiesOfClass(Entity.class, new AABB(_center, _center).inflate(6), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.distanceToSqr(_center))).toList();
					for (Entity entityiterator : _entfound) {
						// The caster and any non-living entity are skipped.
						if (entity != entityiterator && entityiterator instanceof LivingEntity _target) {
							// Clearing velocity stops the target's current motion. Slowness at
							// amplifier 254 (level 255) for 100 ticks then holds it for 5 seconds.
							_target.setDeltaMovement(Vec3.ZERO);
							if (!_target.level().isClientSide())
								_target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 100, 254));
						}
					}
				}
				// sphere of force field particles around the caster, one every 15 degrees
				if (world instanceof ServerLevel _level) {
					// phi runs from 0 to pi in 13 steps and theta from 0 to 2 pi in 24 steps, one
					// particle each, 312 in all. The points at phi 0 and phi pi each repeat 24
					// times.
					for (int i = 0; i <= 12; i++) {
						double phi = i * Math.PI / 12;
						for (int j = 0; j < 24; j++) {
							double theta = j * Math.PI / 12;
							// Spherical coordinates with radius 6 are turned into x, y, z, centred
							// one block above the given position.
							_level.sendParticles(MysticModParticleTypes.FORCE_FIELD_PARTICLE.get(), x + 6 * Math.sin(phi) * Math.cos(theta), y + 1 + 6 * Math.cos(phi), z + 6 * Math.sin(phi) * Math.sin(theta), 1, 0, 0, 0, 0);
						}
					}
				}
				if (world instanceof Level _level) {
					if (!_level.isClientSide()) {
						// Pitch 0.5 plays the beacon sound lower than normal.
						_level.playSound(null, BlockPos.containing(x, y, z), BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("block.beacon.power_select")), SoundSource.NEUTRAL, 1, (float) 0.5);
					} else {
						_level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("block.beacon.power_select")), SoundSource.NEUTRAL, 1, (float) 0.5, false);
					}
				}
			}
		}
	}
}
