/*
 * Reports true when the wand is in the main or off hand of a living entity. A null entity, or one
 * that is not living, yields false because the empty stack never matches the wand.
 */
package net.garrezo.mystic.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.garrezo.mystic.init.MysticModItems;

public class OverlayConditionsProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		if ((MysticModItems.WAND.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem()
				|| MysticModItems.WAND.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.getOffhandItem() : ItemStack.EMPTY).getItem())) {
			return true;
		}
		return false;
	}
}
