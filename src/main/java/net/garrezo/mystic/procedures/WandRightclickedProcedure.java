/*
 * Casts the spell in the wand's selected slot when the wand is right-clicked. The slot number and
 * the stored book id are read from the stack's custom data, and the book id is reduced to a spell
 * name. If the holder is not sneaking, that slot's cooldown is zero or less and mana is above
 * zero, the method spends one mana and records the spell. It then looks up a procedure class by
 * name with reflection and calls the first `execute` overload it supports.
 */
package net.garrezo.mystic.procedures;

import java.lang.reflect.Method;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.LevelAccessor;

/**
 * Procedure for handling wand right-click spell casting.
 * 
 * Uses the item's CUSTOM_DATA CompoundTag for all spell and slot data.
 */
public class WandRightclickedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		String spell = "";
		String book = "";
		String selectedslot = "";

		// `getDouble` yields 0 for a missing key, so a fresh wand reads slot "0". Rounding turns a
		// stored 2.0 into the key suffix "2".
		selectedslot = ("" + Math.round(((itemstack).getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getDouble("selectedslot")));
		book = (((itemstack).getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getString("slot" + selectedslot));
		// For example, "mystic:withering_beam_spell_book" becomes "withering_beam". An empty slot
		// stays "" and casts nothing.
		spell = book.replace("mystic:", "").replace("_spell_book", "");
		// Sneaking returns after the tag reads and before any change to the stack.
		if (entity.isShiftKeyDown())
			return;
		if (!spell.isEmpty()) {
			if (0 >= ((itemstack).getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getDouble("cooldown" + selectedslot)) {
				if (0 < ((itemstack).getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getDouble("mana")) {
					// Mana 50 becomes 49, and item_mana becomes 49 / 100 * 13 = 6.37.
					final double newMana = ((itemstack).getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getDouble("mana") - 1;
					CustomData.update(DataComponents.CUSTOM_DATA, itemstack, _tag -> _tag.putDouble("mana", newMana));
					CustomData.update(DataComponents.CUSTOM_DATA, itemstack, _tag -> _tag.putDouble("item_mana", newMana / 100 * 13));
					if (entity instanceof LivingEntity _entity)
						_entity.swing(InteractionHand.MAIN_HAND, true);
					// The lambda needs an effectively final copy, because `spell` was reassigned.
					final String finalSpell = spell;
					CustomData.update(DataComponents.CUSTOM_DATA, itemstack, _tag -> _tag.putString("spell", finalSpell));
					try {
						// Convert spell format (snake_case to PascalCase)
						String procedureName = snakeToPascalCase(spell) + "Procedure";

						// "withering_beam" resolves to `WitheringBeamProcedure` in this package.
						// Mana has already been spent when this lookup runs.
						Class<?> procedureClass = Class.forName("net.garrezo.mystic.procedures." + procedureName);

						// Try different combinations of parameters
						try {
							// Try: execute(LevelAccessor, double, double, double, Entity)
							Method executeMethod = procedureClass.getMethod("execute", LevelAccessor.class, double.class, double.class, double.class, Entity.class);
							// Overloads are tried from the widest signature to the narrowest, and
							// only the first match runs. `WitheringBeamProcedure` matches here.
							executeMethod.invoke(null, world, x, y, z, entity);
						} catch (NoSuchMethodException e) {
							try {
								// Try: execute(LevelAccessor, Entity)
								Method executeMethod = procedureClass.getMethod("execute", LevelAccessor.class, Entity.class);
								executeMethod.invoke(null, world, entity);
							} catch (NoSuchMethodException e2) {
								try {
									// Try: execute(Player)
									if (entity instanceof Player) {
										Method executeMethod = procedureClass.getMethod("execute", Player.class);
										executeMethod.invoke(null, entity);
									} else {
										// A non-player is sent on to the `Entity` overload through
										// the same catch.
										throw new NoSuchMethodException("Player method not applicable for non-player entity.");
									}
								} catch (NoSuchMethodException e3) {
									try {
										// Try: execute(Entity)
										Method executeMethod = procedureClass.getMethod("execute", Entity.class);
										executeMethod.invoke(null, entity);
									} catch (NoSuchMethodException e4) {
										System.err.println("No matching execute method found in " + procedureName);
									}
								}
							}
						}
					} catch (ClassNotFoundException e) {
						System.err.println("Class not found for procedure: " + e.getMessage());
					} catch (Exception e) {
						// An exception thrown inside the invoked procedure arrives wrapped and is
						// printed here.
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Drops empty pieces, so "a__b" and "a_b" both give "AB". Each remaining piece is capitalised
	 * and the rest of it lowercased. Null or empty input is returned unchanged.
	 */
	private static String snakeToPascalCase(String str) {
		if (str == null || str.isEmpty()) {
			return str;
		}
		String[] parts = str.split("_");
		StringBuilder result = new StringBuilder();
		for (String part : parts) {
			if (!part.isEmpty()) {
				result.append(part.substring(0, 1).toUpperCase());
				result.append(part.substring(1).toLowerCase());
			}
		}
		return result.toString();
	}
}
