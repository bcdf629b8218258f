/*
 * Casts the blinding flash spell from a wand held in the caster's main hand. The caster's lightm
 * value from the player variables gates the spell, since it must exceed -0.5, and also shortens
 * the cooldown. The cooldown is read from and written to the wand's custom data under keys ending
 * in the rounded selectedslot. When the spell is ready, every other living entity in a box
 * reaching 8 blocks from the given point gets 5 seconds of Blindness, then sparks and a beacon
 * sound play.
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
 * Procedure for the blinding flash spell.
 * Blinds every mob within 8 blocks.
 */
public class BlindingFlashProcedure {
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
				// The key is "cooldown" followed by the rounded slot, so selectedslot 2.0 reads
				// cooldown2. A missing key reads 0, which counts as ready.
				if ((_getmain.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getDouble(("cooldown" + Math.round((_getmain.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getDouble("selectedslot")))) <= 0) {
					// Spell is off cooldown
					cool = true;
					{
						String _setval = ("cooldown" + Math.round((_getmain.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getDouble("selectedslot")));
						// Stored in ticks at 20 per second, so 5 seconds becomes 100. maxcooldown
						// below receives the same full length.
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
			if (-0.5 < entity.getData(MysticModVariables.PLAYER_VARIABLES).lightm) {
				{
					final Vec3 _center = new Vec3(x, y, z);
					// inflate(8) on a zero-size box gives a cube reaching 8 blocks on each axis,
					// so its corners lie farther than 8 in straight-line distance. The found
					// entities are sorted nearest first.
					List<Entity> _entfound = world.getEntitiesOfClass(Entity.class, new AABB(_center, _center).inflate(8), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.distanceToSqr(_center))).toList();
					for (Entity entityiterator : _entfound) {
						// The caster is skipped, and non-living entities in the box are ignored.
						if (entity != entityiterator && entityiterator instanceof LivingEntity _target) {
							// Effects are only added on the server. 100 ticks is 5 seconds, and
							// amplifier 0 is the base level.
							if (!_target.level().isClientSide())
								_target.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 100, 0));
						}
					}
				}
				// Only a server level sends particles: 80 sparks spread 1.5 by 1 by 1.5, one block
				// above the point.
				if (world instanceof ServerLevel _level)
					_level.sendParticles(MysticModParticleTypes.CELESTIAL_SPARK.get(), x, y + 1, z, 80, 1.5, 1, 1.5, 0.2);
				if (world instanceof Level _level) {
					// The server plays the sound to nearby players, while the client plays it only
					// locally. Pitch 2 raises it.
					if (!_level.isClientSide()) {
						_level.playSound(null, BlockPos.containing(x, y, z), BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("block.beacon.activate")), SoundSource.NEUTRAL, 1, 2);
					} else {
						_level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("block.beacon.activate")), SoundSource.NEUTRAL, 1, 2, false);
					}
				}
			}
		}
	}
}
