// Stand-in for Minecraft's RecipeManager: the vanilla smelting recipes that the tests use.
package net.minecraft.world.item.crafting;

import java.util.List;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class RecipeManager {
	/**
	 * Holds one smelting recipe and nothing else; Minecraft loads every recipe from data packs.
	 */
	private final List<RecipeHolder<SmeltingRecipe>> smelting = List.of(new RecipeHolder<>(ResourceLocation.withDefaultNamespace("iron_ingot_from_smelting_raw_iron"), new SmeltingRecipe(Items.RAW_IRON, new ItemStack(Items.IRON_INGOT))));

	@SuppressWarnings("unchecked")
	public <T> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, SingleRecipeInput input, Level level) {
		return type == RecipeType.SMELTING ? smelting.stream().filter(r -> r.value().matches(input)).map(r -> (RecipeHolder<T>) r).findFirst() : Optional.empty();
	}
}
