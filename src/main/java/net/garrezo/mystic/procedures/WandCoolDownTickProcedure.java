/*
 * Lowers each of the tags cooldown1 to cooldown8 in the wand's custom data by one while above
 * zero, so a 60-tick cooldown set by a spell reaches 0 after 60 calls.
 */
package net.garrezo.mystic.procedures;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public class WandCoolDownTickProcedure {
	public static void execute(ItemStack itemstack) {
		double i = 0;
		// count down the cooldowns of slots 1 to 8 by one tick
		for (int index0 = 0; index0 < 8; index0++) {
			// i runs 1 to 8 and is rounded for the key, matching the spells' cooldown<N> names.
			i = 1 + i;
			if (0 < (itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getDouble(("cooldown" + Math.round(i)))) {
				String _tagName = ("cooldown" + Math.round(i));
				double _tagValue = (itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getDouble(("cooldown" + Math.round(i))) - 1;
				CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble(_tagName, _tagValue));
			}
		}
	}
}
