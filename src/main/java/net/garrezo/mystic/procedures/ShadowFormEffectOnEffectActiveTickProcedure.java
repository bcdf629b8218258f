/*
 * Emits smoke and two kinds of portal particles at the given position on a server level. It also
 * shows the player an action-bar line with the seconds left on the shadow form effect, read from
 * that effect's remaining duration.
 */
package net.garrezo.mystic.procedures;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.garrezo.mystic.init.MysticModMobEffects;

public class ShadowFormEffectOnEffectActiveTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if (world instanceof ServerLevel _level)
			_level.sendParticles(ParticleTypes.LARGE_SMOKE, x, y, z, 10, 0.2, 0.3, 0.2, 0);
		if (world instanceof ServerLevel _level)
			_level.sendParticles(ParticleTypes.PORTAL, x, y, z, 15, 0.5, 0.5, 0.5, 0.001);
		if (world instanceof ServerLevel _level)
			_level.sendParticles(ParticleTypes.REVERSE_PORTAL, x, y, z, 15, 0.5, 0.5, 0.5, 0.001);
		// Remaining ticks are divided by 20 with integer division before rounding, so 39 ticks
		// shows 1s. Passing true sends the text to the action bar instead of chat.
		if (entity instanceof Player _player && !_player.level().isClientSide())
			_player.displayClientMessage(Component
					.literal(("" + "\uF84A" + " " + "§dShadow Form" + " §5"
							+ Math.round((entity instanceof LivingEntity _livEnt && _livEnt.hasEffect(MysticModMobEffects.SHADOW_FORM_EFFECT) ? _livEnt.getEffect(MysticModMobEffects.SHADOW_FORM_EFFECT).getDuration() : 0) / 20) + "s")),
					(true));
	}
}
