/*
 * Sets the caster on fire, grants fire resistance and speed, and starts a self-rescheduling trail
 * that places fire on the blocks the caster walks off. Like the other wand spells, it first checks
 * and rewrites the wand's per-slot cooldown tags using firem. It acts only if the stored cooldown
 * was zero or below and firem is above -0.5. The trail runs only on the server and passes the
 * caster's previous block position from one scheduled call to the next.
 */
package net.garrezo.mystic.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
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
import net.minecraft.world.level.block.Blocks;
import net.garrezo.mystic.MysticMod;
import net.garrezo.mystic.init.MysticModItems;
import net.garrezo.mystic.network.MysticModVariables;

/**
 * Procedure for the flaming trail spell.
 * Ignites the caster and leaves fire behind its feet for 10 seconds.
 */
public class FlamingTrailProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		boolean cool = false;
		double cooldown_seconds = 0;
		// Calculate cooldown based on firem
		cooldown_seconds = 10 / (1 + (entity.getData(MysticModVariables.PLAYER_VARIABLES).firem));
		{
			ItemStack _getmain = (entity instanceof LivingEntity _ent) ? _ent.getMainHandItem() : ItemStack.EMPTY;
			if (-0.5 < entity.getData(MysticModVariables.PLAYER_VARIABLES).firem && MysticModItems.WAND.get() == (_getmain).getItem()) {
				if ((_getmain.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getDouble(("cooldown" + Math.round((_getmain.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getDouble("selectedslot")))) <= 0) {
					// Spell is off cooldown
					cool = true;
					{
						String _setval = ("cooldown" + Math.round((_getmain.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getDouble("selectedslot")));
						// firem 1 gives 10 / 2 = 5 seconds, stored as 100 ticks.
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
			if (-0.5 < entity.getData(MysticModVariables.PLAYER_VARIABLES).firem) {
				// Ten seconds of burning equals the 200 ticks of the fire resistance that follows.
				// Amplifier 0 is level I.
				entity.igniteForSeconds(10);
				if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
					_entity.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 200, 0));
				if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
					_entity.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 200, 0));
				if (world instanceof ServerLevel _level)
					_level.sendParticles(ParticleTypes.FLAME, x, y + 1, z, 30, 0.4, 0.6, 0.4, 0.05);
				if (world instanceof Level _level) {
					if (!_level.isClientSide()) {
						_level.playSound(null, BlockPos.containing(x, y, z), BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("item.firecharge.use")), SoundSource.NEUTRAL, 1, 1);
					} else {
						_level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("item.firecharge.use")), SoundSource.NEUTRAL, 1, 1, false);
					}
				}
				// The trail starts from the caster's current block, with 200 ticks left to count
				// down.
				if (!world.isClientSide())
					trail(world, entity, entity.blockPosition(), 200);
			}
		}
	}

	// Sets fire on the air block the caster's feet just left, then checks again next tick until the ticks run out
	private static void trail(LevelAccessor world, Entity entity, BlockPos last, int ticks) {
		// Fire is placed only if the caster has moved to another block since the last check and
		// the block left behind is air. Flags 3 update neighbours and notify clients. For example,
		// moving from (4, 64, 7) to (5, 64, 7) sets fire at (4, 64, 7).
		BlockPos pos = entity.blockPosition();
		if (!pos.equals(last) && world.getBlockState(last).isAir())
			world.setBlock(last, Blocks.FIRE.defaultBlockState(), 3);
		// The current position becomes the next call's last position. Counting down from 200 gives
		// 201 checks in all, the last one at ticks 0.
		if (ticks > 0)
			MysticMod.queueServerWork(1, () -> trail(world, entity, pos, ticks - 1));
	}
}
