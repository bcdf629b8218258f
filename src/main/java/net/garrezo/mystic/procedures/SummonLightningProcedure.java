/*
 * Casts a lightning spell with the same wand and per-slot cooldown checks as the light spell, but
 * driven by the caster's stormm value. It plays a sound at the caster, draws a light-blue dust ray
 * to the block the caster looks at within 30 blocks, and strikes a lightning bolt there. The
 * particles come from running a particle command at each point of the ray, and both the particles
 * and the bolt only appear on a server level.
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
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.garrezo.mystic.init.MysticModItems;
import net.garrezo.mystic.network.MysticModVariables;

public class SummonLightningProcedure {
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
		// 20 s at stormm 0 and 10 s at stormm 1, stored below as 400 or 200 ticks. The same stormm
		// value also sets the thunderstorm spell's cooldown.
		cooldown_seconds = 20 / (1 + (entity.getData(MysticModVariables.PLAYER_VARIABLES).stormm));
		if (-0.5 < (entity.getData(MysticModVariables.PLAYER_VARIABLES).stormm) && (entity instanceof LivingEntity livingEntity ? livingEntity.getMainHandItem() : ItemStack.EMPTY).getItem() == MysticModItems.WAND.get()) {
			if (((entity instanceof LivingEntity livingEntity1 ? livingEntity1.getMainHandItem() : ItemStack.EMPTY).getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag()
					.getDouble(("cooldown" + Math.round(((entity instanceof LivingEntity livingEntity2 ? livingEntity2.getMainHandItem() : ItemStack.EMPTY).getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getDouble("selectedslot")))) <= 0) {
				cool = true;
				String _tagName = ("cooldown" + Math.round(((entity instanceof LivingEntity livingEntity3 ? livingEntity3.getMainHandItem() : ItemStack.EMPTY).getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getDouble("selectedslot")));
				double _tagValue = 20 * cooldown_seconds;
				CustomData.update(DataComponents.CUSTOM_DATA, (entity instanceof LivingEntity livingEntity4 ? livingEntity4.getMainHandItem() : ItemStack.EMPTY), tag -> tag.putDouble(_tagName, _tagValue));
				String _tagName2 = ("maxcooldown" + Math.round(((entity instanceof LivingEntity livingEntity5 ? livingEntity5.getMainHandItem() : ItemStack.EMPTY).getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getDouble("selectedslot")));
				double _tagValue2 = 20 * cooldown_seconds;
				CustomData.update(DataComponents.CUSTOM_DATA, (entity instanceof LivingEntity livingEntity6 ? livingEntity6.getMainHandItem() : ItemStack.EMPTY), tag -> tag.putDouble(_tagName2, _tagValue2));
			} else {
				cool = false;
			}
		}
		if (cool && -0.5 < (entity.getData(MysticModVariables.PLAYER_VARIABLES).stormm)) {
			// The sound plays at the caster before the target is found, so it is heard even when
			// the ray hits nothing.
			if (world instanceof Level _level) {
				if (!_level.isClientSide()) {
					_level.playSound(null, BlockPos.containing(x, y, z), BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("mystic:lightning_ray")), SoundSource.NEUTRAL, 1, 1);
				} else {
					_level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("mystic:lightning_ray")), SoundSource.NEUTRAL, 1, 1, false);
				}
			}
			x1 = x;
			y1 = y;
			z1 = z;
			// block the caster is looking at, up to 30 blocks away
			x2 = (entity.level().clip(new ClipContext(entity.getEyePosition(1f), entity.getEyePosition(1f).add(entity.getViewVector(1f).scale(30)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))).getBlockPos().getX();
			y2 = (entity.level().clip(new ClipContext(entity.getEyePosition(1f), entity.getEyePosition(1f).add(entity.getViewVector(1f).scale(30)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))).getBlockPos().getY();
			z2 = (entity.level().clip(new ClipContext(entity.getEyePosition(1f), entity.getEyePosition(1f).add(entity.getViewVector(1f).scale(30)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))).getBlockPos().getZ();
			// At least 1 to avoid dividing by zero; with ppb 1 a 12-block distance gives 13
			// points, one at each end and one per block between.
			distance = Math.max(1, Math.round(Math.sqrt((Math.pow(x2 - x1, 2)) + (Math.pow(z2 - z1, 2)) + (Math.pow(y2 - y1, 2)))));
			ppb = 1;
			// dust particle ray from the caster to the target
			for (int index0 = 0; index0 <= (int) (ppb * distance); index0++) {
				fx = x1 + ((counter / (ppb * distance)) * (x2 - x1)) + 0.5;
				fy = y1 + ((counter / (ppb * distance)) * (y2 - y1)) + 0.5;
				fz = z1 + ((counter / (ppb * distance)) * (z2 - z1)) + 0.5;
				if (world instanceof ServerLevel _level) {
					// The command source sits at the current point, so ~ ~ ~ resolves to (fx, fy,
					// fz); it runs with permission level 4 and its feedback output is suppressed.
					_level.getServer().getCommands().performPrefixedCommand(new CommandSourceStack(CommandSource.NULL, new Vec3(fx, fy, fz), Vec2.ZERO, _level, 4, "", Component.literal(""), _level.getServer(), null).withSuppressedOutput(),
							"particle dust{color:[0.361,0.792,0.949],scale:1} ~ ~ ~ 0.1 0.1 0.1 0 2 normal");
				}
				counter = counter + 1;
			}
			// The bolt goes to the target block's integer coordinates; on a client level nothing
			// is spawned.
			if (world instanceof ServerLevel _level)
				EntityType.LIGHTNING_BOLT.spawn(_level, BlockPos.containing(x2, y2, z2), MobSpawnType.MOB_SUMMONED);
		}
	}
}
