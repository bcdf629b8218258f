/*
 * Fires a withering beam from the caster toward the block in view. When the caster's darkm value
 * is above -0.5 and a wand is held in the main hand, the selected slot's cooldown is checked and,
 * if it has run out, reset to a value shortened by darkm. The beam then goes from the passed
 * coordinates to the first block outline within 15 blocks of the eye. Particles are placed at
 * evenly spaced points along it, and Wither is applied to living entities near any point where a
 * pathfinding mob is found. A wither sound ends the cast.
 */
package net.garrezo.mystic.procedures;

import java.util.Comparator;
import java.util.List;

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
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.garrezo.mystic.init.MysticModItems;
import net.garrezo.mystic.network.MysticModVariables;

/**
 * Procedure for the withering beam spell.
 * Fires a beam that applies wither effect to hit entities.
 */
public class WitheringBeamProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		boolean cool = false;
		double cooldown_seconds = 0;
		double ppb = 0;
		double distance = 0;
		double counter = 0;
		double fx = 0;
		double fy = 0;
		double fz = 0;
		double z1 = 0;
		double y1 = 0;
		double z2 = 0;
		double x1 = 0;
		double y2 = 0;
		double x2 = 0;
		// Calculate cooldown based on darkm
		cooldown_seconds = 12 / (1 + (entity.getData(MysticModVariables.PLAYER_VARIABLES).darkm));
		{
			ItemStack _getmain = (entity instanceof LivingEntity _ent) ? _ent.getMainHandItem() : ItemStack.EMPTY;
			// With no wand in the main hand, `cool` stays false and nothing happens.
			if (-0.5 < entity.getData(MysticModVariables.PLAYER_VARIABLES).darkm && MysticModItems.WAND.get() == (_getmain).getItem()) {
				if ((_getmain.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getDouble(("cooldown" + Math.round((_getmain.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getDouble("selectedslot")))) <= 0) {
					// Spell is off cooldown
					cool = true;
					{
						String _setval = ("cooldown" + Math.round((_getmain.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getDouble("selectedslot")));
						// Seconds are converted to ticks at 20 per second, so 6 s is stored as
						// 120. The same value goes into maxcooldown.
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
			if (-0.5 < entity.getData(MysticModVariables.PLAYER_VARIABLES).darkm) {
				x1 = x;
				y1 = y;
				z1 = z;
				// The clip stops at the first block outline and ignores fluids. The same ray is
				// traced again for each coordinate.
				x2 = entity.level().clip(new ClipContext(entity.getEyePosition(1), entity.getEyePosition(1).add(entity.getViewVector(1).scale(15)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).getBlockPos().getX();
				y2 = entity.level().clip(new ClipContext(entity.getEyePosition(1), entity.getEyePosition(1).add(entity.getViewVector(1).scale(15)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).getBlockPos().getY();
				z2 = entity.level().clip(new ClipContext(entity.getEyePosition(1), entity.getEyePosition(1).add(entity.getViewVector(1).scale(15)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).getBlockPos().getZ();
				// The straight-line length is rounded and floored at 1, so the divisor below is
				// never zero.
				distance = Math.max(1, Math.round(Math.sqrt(Math.pow((x2 - x1), 2) + Math.pow((z2 - z1), 2) + Math.pow((y2 - y1), 2))));
				ppb = 1.5;
				// At 1.5 points per block, a distance of 10 gives counter 0 to 15, which is 16
				// points including both ends.
				for (counter = 0; counter <= ppb * distance; counter += 1) {
					// The +0.5 moves each point to the block centre. It also shifts the starting
					// point away from the caster's own coordinates.
					fx = x1 + counter / (ppb * distance) * (x2 - x1) + 0.5;
					fy = y1 + counter / (ppb * distance) * (y2 - y1) + 0.5;
					fz = z1 + counter / (ppb * distance) * (z2 - z1) + 0.5;
					if (world instanceof ServerLevel _level)
						_level.sendParticles(ParticleTypes.REVERSE_PORTAL, fx, fy, fz, 1, 0.1, 0.1, 0.1, 0.01);
					if (world instanceof ServerLevel _level)
						_level.sendParticles(ParticleTypes.PORTAL, fx, fy, fz, 1, 0.1, 0.1, 0.1, 0.01);
					if (world instanceof ServerLevel _level)
						_level.sendParticles(ParticleTypes.SMOKE, fx, fy, fz, 3, 0.1, 0.1, 0.1, 0);
					// Hits are only applied where a PathfinderMob is inside the 1×1×1 box around
					// the point. Other entities in that box are only affected alongside such a
					// mob.
					if (!world.getEntitiesOfClass(PathfinderMob.class, AABB.ofSize(new Vec3(fx, fy, fz), 1, 1, 1), e -> true).isEmpty()) {
						{
							Vec3 _center = new Vec3(fx, fy, fz);
							// `inflate(0.5)` on a zero-size box gives the same 1×1×1 box. Sorting
							// by distance only sets the order in which effects are applied.
							List<Entity> _entfound = world.getEntitiesOfClass(Entity.class, new AABB(_center, _center).inflate(0.5), e -> true).stream().sorted(Comparator.comparingDouble(_x -> _x.distanceToSqr(_center))).toList();
							for (Entity entityiterator : _entfound) {
								if (entity != entityiterator) {
									// Wither lasts 100 ticks (5 s) at amplifier 3. An entity
									// spanning several points receives it once per point.
									if (entityiterator instanceof LivingEntity _entity && !_entity.level().isClientSide())
										_entity.addEffect(new MobEffectInstance(MobEffects.WITHER, 100, 3));
								}
							}
						}
					}
				}
				if (world instanceof Level _level) {
					if (!_level.isClientSide()) {
						// A null player sends the sound to everyone nearby. The client branch
						// plays it only locally, at volume 0.1 and pitch 0.
						_level.playSound(null, BlockPos.containing(x, y, z), BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("entity.wither.ambient")), SoundSource.NEUTRAL, (float) 0.1, 0);
					} else {
						_level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("entity.wither.ambient")), SoundSource.NEUTRAL, (float) 0.1, 0, false);
					}
				}
			}
		}
	}
}
