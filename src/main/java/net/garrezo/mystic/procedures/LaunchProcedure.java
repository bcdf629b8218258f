/*
 * Launches the caster along its look direction when it holds the wand, has a storm value above
 * -0.5 and the wand's cooldown for the selected slot is at zero. After restarting that cooldown in
 * the wand's custom data, it sets the caster's velocity, grants fall protection and spawns
 * explosion particles at the caster.
 */
package net.garrezo.mystic.procedures;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.garrezo.mystic.init.MysticModItems;
import net.garrezo.mystic.init.MysticModMobEffects;
import net.garrezo.mystic.network.MysticModVariables;

public class LaunchProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// Non-living entities return at once, so every later instanceof LivingEntity test here is
		// true.
		if (entity == null || !(entity instanceof LivingEntity))
			return;
		boolean cool = false;
		double cooldown_seconds = 2;
		// This replaces the initial 2: with stormm 1 the cooldown is 2 / 2 = 1 second, stored
		// below as 20 ticks.
		cooldown_seconds = (2 / (1 + (entity.getData(MysticModVariables.PLAYER_VARIABLES)).stormm));
		if (-0.5 < (entity.getData(MysticModVariables.PLAYER_VARIABLES)).stormm && (entity instanceof LivingEntity livingEntity ? livingEntity.getMainHandItem() : ItemStack.EMPTY).getItem() == MysticModItems.WAND.get()) {
			// the wand keeps a separate cooldown per selected slot
			if ((entity instanceof LivingEntity livingEntity ? livingEntity.getMainHandItem() : ItemStack.EMPTY).getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag()
					.getDouble("cooldown" + Math
							.round((entity instanceof LivingEntity livingEntity ? livingEntity.getMainHandItem() : ItemStack.EMPTY).getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("selectedslot")))
					<= 0) {
				// A missing cooldown key reads as 0, so a fresh wand is ready. Both keys then get
				// the same tick count for the rounded selected slot.
				cool = true;
				{
					String _setval = "cooldown" + Math.round((entity instanceof LivingEntity livingEntity ? livingEntity.getMainHandItem() : ItemStack.EMPTY)
							.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("selectedslot"));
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
		if (cool && -0.5 < (entity.getData(MysticModVariables.PLAYER_VARIABLES)).stormm) {
			{
				Vec3 _lookVec = (entity.getLookAngle());
				double _vx = _lookVec.x();
				double _vy = _lookVec.y();
				double _vz = _lookVec.z();
				{
					// The new motion replaces the current velocity rather than adding to it.
					// Looking level along +z gives (0, 0.5, 2); looking straight up gives (0, 2.5,
					// 0).
					final double _vf = 2;
					entity.setDeltaMovement(_vx * _vf, (_vy * _vf) + 0.5, _vz * _vf);
					// sync the new motion to the client
					entity.hurtMarked = true;
				}
			}
			// Fall protection lasts 800 ticks (40 seconds) at amplifier 1 and is added only on the
			// server.
			if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
				_entity.addEffect(new MobEffectInstance(MysticModMobEffects.FALL_PROTECTION, 800, 1));
			// Twenty explosion particles spread 0.6 horizontally and 0.4 vertically; only a server
			// level sends them.
			if (world instanceof ServerLevel _level)
				_level.sendParticles(ParticleTypes.EXPLOSION, (entity.getX()), (entity.getY()), (entity.getZ()), 20, 0.6, 0.4, 0.6, 0.1);
		}
	}
}
