// Stand-in for Minecraft's Commands: runs `effect give @e[distance=..R] <effect> <seconds> <amplifier>`; every command is recorded.
package net.minecraft.commands;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Commands {
	private static final Pattern EFFECT_GIVE = Pattern.compile("effect give @e\\[distance=\\.\\.([\\d.]+)] (\\S+) (\\d+) (\\d+)");

	public void performPrefixedCommand(CommandSourceStack source, String command) {
		source.getLevel().commands.add(command);
		Matcher m = EFFECT_GIVE.matcher(command);
		// Only this one command form takes effect here; any other text is just recorded, while
		// Minecraft parses every command.
		if (m.matches()) {
			double r = Double.parseDouble(m.group(1));
			Vec3 at = source.getPosition();
			Holder<MobEffect> effect = BuiltInRegistries.MOB_EFFECT.getHolderOrThrow(ResourceKey.create(Registries.MOB_EFFECT, ResourceLocation.parse(m.group(2))));
			for (LivingEntity entity : source.getLevel().getEntitiesOfClass(LivingEntity.class, AABB.ofSize(at, 2 * r, 2 * r, 2 * r), e -> e.distanceToSqr(at) <= r * r))
				entity.addEffect(new MobEffectInstance(effect, Integer.parseInt(m.group(3)) * 20, Integer.parseInt(m.group(4))));
		}
	}
}
