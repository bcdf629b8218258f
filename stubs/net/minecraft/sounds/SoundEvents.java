// Stand-in for Minecraft's SoundEvents: the vanilla sounds that the mod names.
package net.minecraft.sounds;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Registers only these sounds, and only as registry entries, without the constant fields
 * Minecraft's SoundEvents declares.
 */
public class SoundEvents {
	static {
		for (String name : new String[] {"entity.wither.ambient", "block.amethyst_block.chime", "block.amethyst_block.resonate", "block.amethyst_block.place", "block.beacon.power_select", "block.beacon.activate",
				"block.conduit.activate", "block.glass.place", "block.glass.break", "entity.blaze.shoot", "item.firecharge.use", "block.fire.ambient", "block.furnace.fire_crackle", "item.bone_meal.use", "block.wood.break",
				"entity.enderman.teleport", "entity.evoker.cast_spell", "block.bubble_column.upwards_inside", "entity.generic.explode"}) {
			ResourceLocation id = ResourceLocation.withDefaultNamespace(name);
			Registry.register(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id));
		}
	}
}
