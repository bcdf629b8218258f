/*
 * Advances the wand's selected slot and caches that slot's spell name on the wand. The wand is
 * taken from the main hand first, then the off hand. The stored "selectedslot" number in its
 * custom data cycles through 1 to 8. The "slot<n>" entry for the new number is read, stripped of
 * its namespace and book suffix, and written to "spell", which OverlayReturnProcedure reads for
 * display.
 */
package net.garrezo.mystic.procedures;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.garrezo.mystic.init.MysticModItems;

public class NextSpellOnKeyPressedProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		ItemStack holding = ItemStack.EMPTY;
		String spell = "";
		String selectedslot = "";
		if (MysticModItems.WAND.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem()) {
			holding = entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY;
		} else if (MysticModItems.WAND.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.getOffhandItem() : ItemStack.EMPTY).getItem()) {
			holding = entity instanceof LivingEntity _livEnt ? _livEnt.getOffhandItem() : ItemStack.EMPTY;
		} else {
			return;
		}
		// A missing tag reads as 0, so a fresh wand moves to slot 1. At 8 or above it wraps back
		// to 1, so 8 becomes 1.
		if ((holding.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getDouble("selectedslot") < 8) {
			{
				String _tagName = "selectedslot";
				double _tagValue = (holding.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getDouble("selectedslot") + 1;
				CustomData.update(DataComponents.CUSTOM_DATA, holding, _tag -> _tag.putDouble(_tagName, _tagValue));
			}
		} else {
			{
				String _tagName = "selectedslot";
				double _tagValue = 1;
				CustomData.update(DataComponents.CUSTOM_DATA, holding, _tag -> _tag.putDouble(_tagName, _tagValue));
			}
		}
		// Rounding turns the stored double into a plain integer, so slot 3.0 builds the key
		// "slot3" rather than "slot3.0".
		selectedslot = "" + Math.round((holding.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getDouble("selectedslot"));
		spell = (holding.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getString("slot" + selectedslot).replace("mystic:", "").replace("_spell_book", "");
		{
			String _tagName = "spell";
			String _tagValue = spell;
			CustomData.update(DataComponents.CUSTOM_DATA, holding, _tag -> _tag.putString(_tagName, _tagValue));
		}
	}
}
