/*
 * Levitates the entities near the caster when it holds the wand, has an aether value above -0.5
 * and the wand's cooldown for the selected slot is at zero. After restarting the cooldown in the
 * wand's custom data, it traces a sphere of dust particles by running particle commands and plays
 * a sound. It then runs an effect command on all entities within radius + 1 and finally strips
 * levitation from the caster.
 */
package net.garrezo.mystic.procedures;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.garrezo.mystic.init.MysticModItems;
import net.garrezo.mystic.network.MysticModVariables;

public class LevitateProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		boolean cool = false;
		BlockState blockstate = Blocks.AIR.defaultBlockState();
		double cooldown_seconds = 0;
		double phi = 0;
		double angleIncrement = 0;
		double cX = 0;
		double cY = 0;
		double cZ = 0;
		double px = 0;
		double py = 0;
		double pz = 0;
		double radius = 0;
		double theta = 0;
		// With aetherm 1 this gives 10 / 2 = 5 seconds, written below as 100 ticks to both keys.
		cooldown_seconds = (10 / (1 + (entity.getData(MysticModVariables.PLAYER_VARIABLES)).aetherm));
		if (-0.5 < (entity.getData(MysticModVariables.PLAYER_VARIABLES)).aetherm && (entity instanceof LivingEntity livingEntity ? livingEntity.getMainHandItem() : ItemStack.EMPTY).getItem() == MysticModItems.WAND.get()) {
			// the wand keeps a separate cooldown per selected slot
			if ((entity instanceof LivingEntity livingEntity ? livingEntity.getMainHandItem() : ItemStack.EMPTY).getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag()
					.getDouble("cooldown" + Math
							.round((entity instanceof LivingEntity livingEntity ? livingEntity.getMainHandItem() : ItemStack.EMPTY).getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("selectedslot")))
					<= 0) {
				// A missing cooldown key reads as 0 and counts as ready.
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
		if (cool && -0.5 < (entity.getData(MysticModVariables.PLAYER_VARIABLES)).aetherm) {
			// The sphere has radius 5, is centred one block above the given position and is
			// sampled every 5 degrees.
			radius = 5;
			cX = x;
			cY = y + 1;
			cZ = z;
			angleIncrement = 5;
			phi = 0;
			// sphere of dust particles around the caster
			for (int index0 = 0; index0 < (int) ((180) / angleIncrement); index0++) {
				// phi runs from 0 to 175 in 36 rings and theta from 0 to 355 in 72 steps per ring,
				// so one cast issues 2592 particle commands.
				theta = 0;
				for (int index1 = 0; index1 < (int) ((360) / angleIncrement); index1++) {
					// This converts spherical to Cartesian coordinates with phi measured from the
					// vertical, so phi 0 puts the point 5 blocks straight above the centre.
					px = cX + radius * Math.sin(Math.toRadians(phi)) * Math.cos(Math.toRadians(theta));
					py = cY + radius * Math.cos(Math.toRadians(phi));
					pz = cZ + radius * Math.sin(Math.toRadians(phi)) * Math.sin(Math.toRadians(theta));
					// Each command runs from a source placed at the point, with permission level 4
					// and suppressed output, so ~ ~ ~ in the command resolves to that point.
					if (world instanceof ServerLevel _level)
						_level.getServer().getCommands().performPrefixedCommand(
								new CommandSourceStack(CommandSource.NULL, new Vec3(px, py, pz), Vec2.ZERO, _level, 4, "", Component.literal(""), _level.getServer(), null).withSuppressedOutput(),
								("particle dust 1.000 0.439 0.757 1 ~ ~ ~ 0.1 0.1 0.1 0 2 normal"));
					theta = theta + angleIncrement;
				}
				phi = phi + angleIncrement;
			}
			// The sound is broadcast on the server and played locally on the client, at volume 0.6
			// and pitch 2.
			if (world instanceof Level _level) {
				if (!_level.isClientSide()) {
					_level.playSound(null, BlockPos.containing((x), (y), (z)),
							BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("block.beacon.power_select")),
							SoundSource.NEUTRAL, (float) 0.6, 2);
				} else {
					_level.playLocalSound((x), (y), (z), BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("block.beacon.power_select")),
							SoundSource.NEUTRAL, (float) 0.6, 2, false);
				}
			}
			// radius + 1 is a double, so the selector reads distance=..6.0. Levitation lasts 1
			// second at amplifier 15, and the caster matches the selector as well.
			if (world instanceof ServerLevel _level)
				_level.getServer().getCommands().performPrefixedCommand(
						new CommandSourceStack(CommandSource.NULL, new Vec3(x, y, z), Vec2.ZERO, _level, 4, "", Component.literal(""), _level.getServer(), null).withSuppressedOutput(),
						("effect give @e[distance=.." + (radius + 1) + "] levitation 1 15"));
			// the caster is not levitated by its own spell
			if (entity instanceof LivingEntity _entity)
				_entity.removeEffect(MobEffects.LEVITATION);
		}
	}
}
