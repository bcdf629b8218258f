// Stand-in for Minecraft's CreativeModeTab: a title, an icon and the items its generator and the build event add.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
	private final Component displayName;
	private final Supplier<ItemStack> iconGenerator;
	private final DisplayItemsGenerator displayItemsGenerator;
	private final List<ItemStack> displayItems = new ArrayList<>();

	private CreativeModeTab(Builder builder) {
		displayName = builder.displayName;
		iconGenerator = builder.iconGenerator;
		displayItemsGenerator = builder.displayItemsGenerator;
	}

	public static Builder builder() {
		return new Builder();
	}

	public Component getDisplayName() {
		return displayName;
	}

	/**
	 * Calls the icon supplier on every request, where Minecraft's tab calls it once and keeps the
	 * stack.
	 */
	public ItemStack getIconItem() {
		return iconGenerator.get();
	}

	public List<ItemStack> getDisplayItems() {
		return displayItems;
	}

	public void buildContents(ItemDisplayParameters parameters) {
		displayItems.clear();
		displayItemsGenerator.accept(parameters, displayItems::add);
	}

	public record ItemDisplayParameters(boolean hasPermissions) {
	}

	public interface Output {
		void accept(ItemStack stack);

		default void accept(ItemLike item) {
			accept(new ItemStack(item));
		}
	}

	public interface DisplayItemsGenerator {
		void accept(ItemDisplayParameters parameters, Output output);
	}

	public static class Builder {
		private Component displayName = Component.literal("");
		private Supplier<ItemStack> iconGenerator = () -> ItemStack.EMPTY;
		private DisplayItemsGenerator displayItemsGenerator = (parameters, output) -> {
		};

		public Builder title(Component title) {
			displayName = title;
			return this;
		}

		public Builder icon(Supplier<ItemStack> icon) {
			iconGenerator = icon;
			return this;
		}

		public Builder displayItems(DisplayItemsGenerator generator) {
			displayItemsGenerator = generator;
			return this;
		}

		public CreativeModeTab build() {
			return new CreativeModeTab(this);
		}
	}
}
