// Stand-in for Minecraft's Item: properties and the hooks that the mod's items override.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike {
	public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
	private final int maxStackSize;

	public Item(Item.Properties properties) {
		this.maxStackSize = properties.maxStackSize;
	}

	@Override
	public Item asItem() {
		return this;
	}

	public int getDefaultMaxStackSize() {
		return maxStackSize;
	}

	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		return InteractionResultHolder.pass(player.getItemInHand(hand));
	}

	public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
	}

	public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
	}

	public interface TooltipContext {
		TooltipContext EMPTY = new TooltipContext() {
		};
	}

	public static class Properties {
		int maxStackSize = 64;

		public Properties stacksTo(int size) {
			maxStackSize = size;
			return this;
		}

		/**
		 * Ignored in this stub; Minecraft stores the rarity, which colours the item name.
		 */
		public Properties rarity(Rarity rarity) {
			return this;
		}
	}
}
