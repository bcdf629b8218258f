/*
 * Takes the string stored under slot<N>, where N is the rounded selectedslot, strips "mystic:" and
 * "_spell_book" from it and saves it as spell, e.g. "mystic:light_spell_book" becomes "light"; a
 * missing slot tag gives an empty spell. spell_name is always set to the same fixed text.
 */
package net.garrezo.mystic.procedures;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public class UpdateWandInfoProcedure {
	public static void execute(ItemStack itemstack) {
		String spell = "";
		String selectedslot = "";
		selectedslot = "" + Math.round((itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getDouble("selectedslot"));
		spell = (itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getString(("slot" + selectedslot)).replace("mystic:", "").replace("_spell_book", "");
		String _tagName = "spell";
		String _tagValue = spell;
		CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putString(_tagName, _tagValue));
		String _tagName2 = "spell_name";
		String _tagValue2 = "xxxx";
		CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putString(_tagName2, _tagValue2));
	}
}
