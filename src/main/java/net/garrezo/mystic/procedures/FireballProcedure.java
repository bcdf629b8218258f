/*
 * Fires a small fireball along the caster's look direction when the main-hand wand is off cooldown
 * for its selected slot. The firem player variable shortens the cooldown and must be above -0.5.
 * The wand's cooldown and maxcooldown tags are set before the fireball spawns, and the blaze shoot
 * sound plays afterwards.
 */
package net.garrezo.mystic.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.garrezo.mystic.init.MysticModItems;
import net.garrezo.mystic.network.MysticModVariables;

/**
 * Procedure for the fireball spell.
 * Launches a small fireball from the caster's eyes along its look.
 */
public class FireballProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		boolean cool = false;
		double cooldown_seconds = 0;
		// Calculate cooldown based on firem
		cooldown_seconds = 3 / (1 + (entity.getData(MysticModVariables.PLAYER_VARIABLES).firem));
		{
			ItemStack _getmain = (entity instanceof LivingEntity _ent) ? _ent.getMainHandItem() : ItemStack.EMPTY;
			if (-0.5 < entity.getData(MysticModVariables.PLAYER_VARIABLES).firem && MysticModItems.WAND.get() == (_getmain).getItem()) {
				// Reads the tag "cooldown" plus the rounded selectedslot, for example "cooldown0".
				// Absent data reads as 0 and lets the cast through.
				if ((_getmain.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getDouble(("cooldown" + Math.round((_getmain.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getDouble("selectedslot")))) <= 0) {
					// Spell is off cooldown
					cool = true;
					{
						String _setval = ("cooldown" + Math.round((_getmain.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getDouble("selectedslot")));
						// firem 2 gives 3 / 3 = 1 second, or 20 ticks; firem 0 gives 3 seconds, or
						// 60 ticks.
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
				// Spawning happens only on a server level with a living caster, who becomes the
				// fireball's owner.
				if (world instanceof ServerLevel _level && entity instanceof LivingEntity _livingEntity) {
					SmallFireball fireball = new SmallFireball(_level, _livingEntity, entity.getLookAngle());
					// The start point from the constructor is replaced by the eye position at
					// partial tick 1, so the fireball leaves from the caster's eyes.
					fireball.setPos(entity.getEyePosition(1).x(), entity.getEyePosition(1).y(), entity.getEyePosition(1).z());
					_level.addFreshEntity(fireball);
				}
				// On the server the sound is broadcast to nearby players; on a client it plays
				// only locally.
				if (world instanceof Level _level) {
					if (!_level.isClientSide()) {
						_level.playSound(null, BlockPos.containing(x, y, z), BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("entity.blaze.shoot")), SoundSource.NEUTRAL, 1, 1);
					} else {
						_level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("entity.blaze.shoot")), SoundSource.NEUTRAL, 1, 1, false);
					}
				}
			}
		}
	}
}
