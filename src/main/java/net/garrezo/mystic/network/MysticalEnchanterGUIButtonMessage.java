/*
 * Carries a button press from the enchanter screen to the server as four ints: the button id and
 * the block position. handleData queues handleButtonAction on the main thread. handleButtonAction
 * checks that the player's open menu is the enchanter at that position and asks the matching
 * ExpReq procedure whether option 1, 2 or 3 is allowed. When the enchanter is idle, it charges
 * that many experience levels and stores progress 1 and the option for the block entity's tick to
 * act on.
 */
package net.garrezo.mystic.network;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.garrezo.mystic.procedures.ExpReq1Procedure;
import net.garrezo.mystic.procedures.ExpReq2Procedure;
import net.garrezo.mystic.procedures.ExpReq3Procedure;
import net.garrezo.mystic.world.inventory.MysticalEnchanterGUIMenu;

public record MysticalEnchanterGUIButtonMessage(int buttonID, int x, int y, int z) implements CustomPacketPayload {
	public static final Type<MysticalEnchanterGUIButtonMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("mystic", "mystical_enchanter_gui_buttons"));
	/**
	 * The encoder and decoder must write and read the fields in the same order: button id, x, y,
	 * z.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, MysticalEnchanterGUIButtonMessage> STREAM_CODEC = StreamCodec.of((RegistryFriendlyByteBuf buffer, MysticalEnchanterGUIButtonMessage message) -> {
		buffer.writeInt(message.buttonID);
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
	}, (RegistryFriendlyByteBuf buffer) -> new MysticalEnchanterGUIButtonMessage(buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readInt()));

	@Override
	public Type<MysticalEnchanterGUIButtonMessage> type() {
		return TYPE;
	}

	public static void handleData(final MysticalEnchanterGUIButtonMessage message, final IPayloadContext context) {
		// enqueueWork defers the action to the main thread, where the world and the player's menu
		// can be read and changed.
		context.enqueueWork(() -> handleButtonAction(context.player(), message.buttonID, message.x, message.y, message.z));
	}

	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z) {
		Level world = entity.level();
		// only the enchanter whose menu the player has open
		if (!(entity.containerMenu instanceof MysticalEnchanterGUIMenu menu && menu.x == x && menu.y == y && menu.z == z))
			return;
		// Buttons are zero-based and options one-based, so button 0 is option 1 and costs 1 level.
		// Any button id outside 0 to 2 falls to default and does nothing.
		int option = buttonID + 1;
		boolean allowed = switch (option) {
			case 1 -> ExpReq1Procedure.execute(world, x, y, z, entity);
			case 2 -> ExpReq2Procedure.execute(world, x, y, z, entity);
			case 3 -> ExpReq3Procedure.execute(world, x, y, z, entity);
			default -> false;
		};
		BlockEntity blockEntity = world.getBlockEntity(new BlockPos(x, y, z));
		// Progress 0 means no charge is running, so a press during a charge spends nothing and
		// keeps the current option.
		if (allowed && blockEntity.getPersistentData().getDouble("progress") == 0) {
			// The level cost equals the option, for example 3 levels for option 3.
			entity.giveExperienceLevels(-option);
			blockEntity.getPersistentData().putDouble("progress", 1);
			blockEntity.getPersistentData().putDouble("option", option);
			blockEntity.setChanged();
		}
	}
}
