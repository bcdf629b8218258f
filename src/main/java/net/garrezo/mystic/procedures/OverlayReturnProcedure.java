/*
 * Builds the overlay text for the held wand: its stored spell name, capitalised with underscores
 * turned to spaces, followed by the selected slot out of 8, or a grey empty-slot label when no
 * spell is stored. The main-hand wand is preferred; otherwise the off-hand stack is read.
 */
package net.garrezo.mystic.procedures;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.garrezo.mystic.init.MysticModItems;

public class OverlayReturnProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		String spell = "";
		String spellname = "";
		double slot = 0;
		ItemStack wand = entity instanceof LivingEntity _livEnt ? (MysticModItems.WAND.get() == _livEnt.getMainHandItem().getItem() ? _livEnt.getMainHandItem() : _livEnt.getOffhandItem()) : ItemStack.EMPTY;
		slot = wand.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("selectedslot");
		spellname = wand.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getString("spell")
				.replace("mystic:", "").replace("_spell_book", "");
		if ("".equals(spellname)) {
			return "§7Empty slot §8[" + Math.round(slot) + "/8]";
		}
		// Only the first letter is upper-cased, so "fire_ball" becomes "Fire ball".
		spell = spellname.substring(0, 1).toUpperCase() + spellname.replace("_", " ").substring(1);
		return spell + " §8[" + Math.round(slot) + "/8]";
	}
}
