// Stand-in for Minecraft's BlockEntity: per-position data of a block, with NeoForge's persistent data; saves and loads what its subclass adds.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
	private final BlockEntityType<?> type;
	protected final BlockPos worldPosition;
	protected Level level;
	private final CompoundTag persistentData = new CompoundTag();

	/**
	 * The state argument is dropped here, while Minecraft keeps it as the block entity's current
	 * state.
	 */
	public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
		this.type = type;
		this.worldPosition = pos;
	}

	public BlockEntityType<?> getType() {
		return type;
	}

	public BlockPos getBlockPos() {
		return worldPosition;
	}

	public Level getLevel() {
		return level;
	}

	public void setLevel(Level level) {
		this.level = level;
	}

	public CompoundTag getPersistentData() {
		return persistentData;
	}

	/**
	 * Does nothing here; Minecraft marks the chunk as needing a save.
	 */
	public void setChanged() {
	}

	protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
	}

	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
	}

	public final void loadWithComponents(CompoundTag tag, HolderLookup.Provider registries) {
		loadAdditional(tag, registries);
	}

	public final CompoundTag saveWithoutMetadata(HolderLookup.Provider registries) {
		CompoundTag tag = new CompoundTag();
		saveAdditional(tag, registries);
		return tag;
	}
}
