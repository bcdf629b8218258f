// Stand-in for Minecraft's ListTag: a list of saved values.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {
	public CompoundTag getCompound(int index) {
		// An index out of range throws here; Minecraft gives an empty tag.
		return get(index) instanceof CompoundTag tag ? tag : new CompoundTag();
	}
}
