// Stand-in for Minecraft's ItemStack: an item, a count and data components; saved with its custom data.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack((ItemLike) null, 0);
	private final Item item;
	private int count;
	private final Map<DataComponentType<?>, Object> components = new HashMap<>();

	public ItemStack(ItemLike item) {
		this(item, 1);
	}

	public ItemStack(ItemLike item, int count) {
		this.item = item == null ? null : item.asItem();
		this.count = count;
	}

	public boolean isEmpty() {
		return item == null || item == Items.AIR || count <= 0;
	}

	public Item getItem() {
		return isEmpty() ? Items.AIR : item;
	}

	public boolean is(Item other) {
		return getItem() == other;
	}

	public int getCount() {
		return isEmpty() ? 0 : count;
	}

	public void grow(int n) {
		count += n;
	}

	public void shrink(int n) {
		count -= n;
	}

	/**
	 * Reads the item's default limit, where Minecraft's reads the max-stack-size component, which
	 * a stack may change.
	 */
	public int getMaxStackSize() {
		return getItem().getDefaultMaxStackSize();
	}

	public ItemStack copyWithCount(int n) {
		if (isEmpty())
			return EMPTY;
		ItemStack copy = new ItemStack(item, n);
		copy.components.putAll(components);
		return copy;
	}

	public ItemStack copy() {
		return copyWithCount(count);
	}

	public ItemStack split(int n) {
		ItemStack part = copyWithCount(Math.min(n, getCount()));
		shrink(part.getCount());
		return part;
	}

	/**
	 * Sees only components set on this stack, where Minecraft's falls back to the item's default
	 * components.
	 */
	@SuppressWarnings("unchecked")
	public <T> T get(DataComponentType<T> type) {
		return (T) components.get(type);
	}

	public <T> T getOrDefault(DataComponentType<T> type, T fallback) {
		T value = get(type);
		return value == null ? fallback : value;
	}

	public <T> void set(DataComponentType<T> type, T value) {
		components.put(type, value);
	}

	public void remove(DataComponentType<?> type) {
		components.remove(type);
	}

	public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
		return a.getItem() == b.getItem() && a.components.equals(b.components);
	}

	/**
	 * Writes only id, count and custom data, where Minecraft's ItemStack saves every changed
	 * component and throws when the stack is empty.
	 */
	public Tag save(HolderLookup.Provider registries) {
		CompoundTag tag = new CompoundTag();
		tag.putString("id", BuiltInRegistries.ITEM.getKey(getItem()).toString());
		tag.putInt("count", getCount());
		CustomData data = get(DataComponents.CUSTOM_DATA);
		if (data != null)
			tag.put("custom_data", data.copyTag());
		return tag;
	}

	public static ItemStack parseOptional(HolderLookup.Provider registries, CompoundTag tag) {
		ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(tag.getString("id"))), tag.getInt("count"));
		if (tag.contains("custom_data"))
			stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag.getCompound("custom_data")));
		return stack;
	}

	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		return getItem().use(level, player, hand);
	}

	public void inventoryTick(Level level, Entity entity, int slot, boolean selected) {
		getItem().inventoryTick(this, level, entity, slot, selected);
	}

	@Override
	public String toString() {
		return getCount() + " " + BuiltInRegistries.ITEM.getKey(getItem());
	}
}
