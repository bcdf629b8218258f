/*
 * Casts the blink spell, teleporting the caster along its view when a wand is held in the main
 * hand and darkm exceeds -0.5. The wand's custom data holds cooldown and maxcooldown under keys
 * ending in the rounded selectedslot, both set in ticks when the spell fires. The destination
 * comes from a ray 10 blocks long cast from the eyes. Portal particles are sent at both the start
 * and the destination, and an enderman teleport sound plays at the start.
 */
package net.garrezo.mystic.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.garrezo.mystic.init.MysticModItems;
import net.garrezo.mystic.network.MysticModVariables;

/**
 * Procedure for the blink spell.
 * Teleports the caster up to 10 blocks along its look.
 */
public class BlinkProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		boolean cool = false;
		double cooldown_seconds = 0;
		// Calculate cooldown based on darkm
		cooldown_seconds = 8 / (1 + (entity.getData(MysticModVariables.PLAYER_VARIABLES).darkm));
		{
			ItemStack _getmain = (entity instanceof LivingEntity _ent) ? _ent.getMainHandItem() : ItemStack.EMPTY;
			if (-0.5 < entity.getData(MysticModVariables.PLAYER_VARIABLES).darkm && MysticModItems.WAND.get() == (_getmain).getItem()) {
				// A missing cooldown key reads as 0, so a wand with no data is ready.
				if ((_getmain.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getDouble(("cooldown" + Math.round((_getmain.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getDouble("selectedslot")))) <= 0) {
					// Spell is off cooldown
					cool = true;
					{
						String _setval = ("cooldown" + Math.round((_getmain.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getDouble("selectedslot")));
						// 20 ticks per second turns seconds into the tick count kept on the wand.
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
				Vec3 look = entity.getViewVector(1);
				// half a block short of where the look hits a block, else 10 blocks away
				BlockHitResult hit = entity.level().clip(new ClipContext(entity.getEyePosition(1), entity.getEyePosition(1).add(look.scale(10)), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, entity));
				// Pulling back half a block along the look keeps the point out of the hit block.
				// For example, a wall hit 6 blocks along the ray lands the point 5.5 along it.
				Vec3 dest = hit.getType() == HitResult.Type.MISS ? hit.getLocation() : hit.getLocation().subtract(look.scale(0.5));
				// the feet land there when casting downward, else the eyes
				double dx = dest.x();
				// For example, looking level with eye height 1.62, a point at y 65.62 puts the
				// feet at y 64.
				double dy = dest.y() - (look.y() < 0 ? 0 : entity.getEyeHeight());
				double dz = dest.z();
				// Start particles use the original x, y and z and are sent before the move.
				if (world instanceof ServerLevel _level)
					_level.sendParticles(ParticleTypes.PORTAL, x, y + 1, z, 40, 0.3, 0.8, 0.3, 0.5);
				entity.teleportTo(dx, dy, dz);
				if (world instanceof ServerLevel _level)
					_level.sendParticles(ParticleTypes.PORTAL, dx, dy + 1, dz, 40, 0.3, 0.8, 0.3, 0.5);
				if (world instanceof Level _level) {
					if (!_level.isClientSide()) {
						// The sound is placed at the starting point, not at the destination.
						_level.playSound(null, BlockPos.containing(x, y, z), BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("entity.enderman.teleport")), SoundSource.NEUTRAL, 1, 1);
					} else {
						_level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("entity.enderman.teleport")), SoundSource.NEUTRAL, 1, 1, false);
					}
				}
			}
		}
	}
}
