// Stand-in for Minecraft's FriendlyByteBuf: writes and reads the values the mod sends, over a real netty buffer.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
	private final ByteBuf source;

	public FriendlyByteBuf(ByteBuf source) {
		this.source = source;
	}

	public FriendlyByteBuf writeInt(int value) {
		source.writeInt(value);
		return this;
	}

	public int readInt() {
		return source.readInt();
	}

	public FriendlyByteBuf writeBlockPos(BlockPos pos) {
		// Minecraft packs the position into one long, not three ints.
		return writeInt(pos.getX()).writeInt(pos.getY()).writeInt(pos.getZ());
	}

	public BlockPos readBlockPos() {
		return new BlockPos(readInt(), readInt(), readInt());
	}
}
