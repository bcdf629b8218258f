// Stand-in for Minecraft's SmeltingRecipe: one ingredient item to a result stack.
package net.minecraft.world.item.crafting;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class SmeltingRecipe {
	private final Item ingredient;
	private final ItemStack result;

	public SmeltingRecipe(Item ingredient, ItemStack result) {
		this.ingredient = ingredient;
		this.result = result;
	}

	/**
	 * Compares one item only and takes no level, unlike Minecraft, whose match tests an Ingredient
	 * that may accept several items.
	 */
	public boolean matches(SingleRecipeInput input) {
		return input.item().is(ingredient);
	}

	public ItemStack getResultItem(RegistryAccess registries) {
		return result;
	}
}
