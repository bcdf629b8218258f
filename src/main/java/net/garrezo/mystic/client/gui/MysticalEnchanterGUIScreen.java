/*
 * Client screen for the enchanter menu. It draws a fixed background, then overlays images that are
 * each gated by a boolean procedure: three requirement icons, with a text label beside each, and
 * thirteen arrow images at one spot. The world, block coordinates and player are copied from the
 * menu at construction and passed to those procedures every frame, so the overlays follow whatever
 * state the procedures read. Three image buttons sit on the same rows as the icons. Each sends a
 * message carrying its index (0, 1 or 2) and the block coordinates to the server, and calls the
 * same handler locally.
 */
package net.garrezo.mystic.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.components.WidgetSprites;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;
import net.garrezo.mystic.network.MysticalEnchanterGUIButtonMessage;
import net.garrezo.mystic.procedures.ExpReq1Procedure;
import net.garrezo.mystic.procedures.ExpReq2Procedure;
import net.garrezo.mystic.procedures.ExpReq3Procedure;
import net.garrezo.mystic.procedures.Outcome1Procedure;
import net.garrezo.mystic.procedures.Outcome2Procedure;
import net.garrezo.mystic.procedures.Outcome3Procedure;
import net.garrezo.mystic.procedures.Prog10Procedure;
import net.garrezo.mystic.procedures.Prog11Procedure;
import net.garrezo.mystic.procedures.Prog12Procedure;
import net.garrezo.mystic.procedures.Prog13Procedure;
import net.garrezo.mystic.procedures.Prog1Procedure;
import net.garrezo.mystic.procedures.Prog2Procedure;
import net.garrezo.mystic.procedures.Prog3Procedure;
import net.garrezo.mystic.procedures.Prog4Procedure;
import net.garrezo.mystic.procedures.Prog5Procedure;
import net.garrezo.mystic.procedures.Prog6Procedure;
import net.garrezo.mystic.procedures.Prog7Procedure;
import net.garrezo.mystic.procedures.Prog8Procedure;
import net.garrezo.mystic.procedures.Prog9Procedure;
import net.garrezo.mystic.world.inventory.MysticalEnchanterGUIMenu;

public class MysticalEnchanterGUIScreen extends AbstractContainerScreen<MysticalEnchanterGUIMenu> {
	/**
	 * This is the menu's own static map object, so entries put here are visible through
	 * MysticalEnchanterGUIMenu.guistate and shared by every screen instance; each init call
	 * overwrites the same keys.
	 */
	private final static HashMap<String, Object> guistate = MysticalEnchanterGUIMenu.guistate;
	private final Level world;
	/**
	 * Block position copied from the menu; passed unchanged to every procedure and inside every
	 * button message.
	 */
	private final int x, y, z;
	private final Player entity;
	/**
	 * These button fields stay null until init runs; they are not assigned in the constructor.
	 */
	ImageButton imagebutton_enchanter_button;
	ImageButton imagebutton_enchanter_button1;
	ImageButton imagebutton_enchanter_button2;

	/**
	 * The 176x166 size must be set before init, because AbstractContainerScreen.init centres the
	 * panel from it: on a 480-wide screen, leftPos = (480 - 176) / 2 = 152.
	 */
	public MysticalEnchanterGUIScreen(MysticalEnchanterGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		this.imageWidth = 176;
		this.imageHeight = 166;
	}

	private static final ResourceLocation texture = ResourceLocation.parse("mystic:textures/screens/mystical_enchanter_gui.png");

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// The background is drawn first, super.render then draws renderBg, the widgets, slots and
		// labels, and the tooltip goes last so it sits on top of everything.
		this.renderBackground(guiGraphics, mouseX, mouseY, partialTicks);
		super.render(guiGraphics, mouseX, mouseY, partialTicks);
		this.renderTooltip(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		// Resets the tint to opaque white so earlier render state does not colour the blits, and
		// enables blending so transparent pixels in the overlays let the layers beneath show
		// through.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.blit(texture, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight, this.imageWidth, this.imageHeight);

		// A second full-size image at the same origin, drawn over the first wherever it is opaque.
		guiGraphics.blit(ResourceLocation.parse("mystic:textures/screens/mystic_enchanter_gui.png"), this.leftPos + 0, this.topPos + 0, 0, 0, 176, 166, 176, 166);

		// Icons sit at x offset 66 on rows 9, 28 and 47. The rows are 19 apart, equal to the icon
		// height, so they stack without gaps. They line up with the buttons and labels below.
		if (ExpReq1Procedure.execute(world, x, y, z, entity))
			guiGraphics.blit(ResourceLocation.parse("mystic:textures/screens/ex1_req.png"), this.leftPos + 66, this.topPos + 9, 0, 0, 19, 19, 19, 19);

		if (ExpReq2Procedure.execute(world, x, y, z, entity))
			guiGraphics.blit(ResourceLocation.parse("mystic:textures/screens/ex2_req.png"), this.leftPos + 66, this.topPos + 28, 0, 0, 19, 19, 19, 19);

		if (ExpReq3Procedure.execute(world, x, y, z, entity))
			guiGraphics.blit(ResourceLocation.parse("mystic:textures/screens/ex3_req.png"), this.leftPos + 66, this.topPos + 47, 0, 0, 19, 19, 19, 19);

		// All thirteen arrows share one 15x37 spot at (26, 7), and each procedure is checked on
		// its own. If several return true, all of them are drawn and the later one covers the
		// earlier. These procedures do not receive the player.
		if (Prog1Procedure.execute(world, x, y, z))
			guiGraphics.blit(ResourceLocation.parse("mystic:textures/screens/enchant_arrow_1.png"), this.leftPos + 26, this.topPos + 7, 0, 0, 15, 37, 15, 37);

		if (Prog2Procedure.execute(world, x, y, z))
			guiGraphics.blit(ResourceLocation.parse("mystic:textures/screens/enchant_arrow_2.png"), this.leftPos + 26, this.topPos + 7, 0, 0, 15, 37, 15, 37);

		if (Prog3Procedure.execute(world, x, y, z))
			guiGraphics.blit(ResourceLocation.parse("mystic:textures/screens/enchant_arrow_3.png"), this.leftPos + 26, this.topPos + 7, 0, 0, 15, 37, 15, 37);

		if (Prog4Procedure.execute(world, x, y, z))
			guiGraphics.blit(ResourceLocation.parse("mystic:textures/screens/enchant_arrow_4.png"), this.leftPos + 26, this.topPos + 7, 0, 0, 15, 37, 15, 37);

		if (Prog5Procedure.execute(world, x, y, z))
			guiGraphics.blit(ResourceLocation.parse("mystic:textures/screens/enchant_arrow_5.png"), this.leftPos + 26, this.topPos + 7, 0, 0, 15, 37, 15, 37);

		if (Prog6Procedure.execute(world, x, y, z))
			guiGraphics.blit(ResourceLocation.parse("mystic:textures/screens/enchant_arrow_6.png"), this.leftPos + 26, this.topPos + 7, 0, 0, 15, 37, 15, 37);

		if (Prog7Procedure.execute(world, x, y, z))
			guiGraphics.blit(ResourceLocation.parse("mystic:textures/screens/enchant_arrow_7.png"), this.leftPos + 26, this.topPos + 7, 0, 0, 15, 37, 15, 37);

		if (Prog8Procedure.execute(world, x, y, z))
			guiGraphics.blit(ResourceLocation.parse("mystic:textures/screens/enchant_arrow_8.png"), this.leftPos + 26, this.topPos + 7, 0, 0, 15, 37, 15, 37);

		if (Prog9Procedure.execute(world, x, y, z))
			guiGraphics.blit(ResourceLocation.parse("mystic:textures/screens/enchant_arrow_9.png"), this.leftPos + 26, this.topPos + 7, 0, 0, 15, 37, 15, 37);

		if (Prog10Procedure.execute(world, x, y, z))
			guiGraphics.blit(ResourceLocation.parse("mystic:textures/screens/enchant_arrow_10.png"), this.leftPos + 26, this.topPos + 7, 0, 0, 15, 37, 15, 37);

		if (Prog11Procedure.execute(world, x, y, z))
			guiGraphics.blit(ResourceLocation.parse("mystic:textures/screens/enchant_arrow_11.png"), this.leftPos + 26, this.topPos + 7, 0, 0, 15, 37, 15, 37);

		if (Prog12Procedure.execute(world, x, y, z))
			guiGraphics.blit(ResourceLocation.parse("mystic:textures/screens/enchant_arrow_12.png"), this.leftPos + 26, this.topPos + 7, 0, 0, 15, 37, 15, 37);

		if (Prog13Procedure.execute(world, x, y, z))
			guiGraphics.blit(ResourceLocation.parse("mystic:textures/screens/enchant_arrow_13.png"), this.leftPos + 26, this.topPos + 7, 0, 0, 15, 37, 15, 37);

		// Turns blending back off so later rendering starts from the default state.
		RenderSystem.disableBlend();
	}

	@Override
	public boolean keyPressed(int key, int b, int c) {
		// 256 is the GLFW escape key code. The container is closed directly, and returning true
		// stops super from handling the key as well.
		if (key == 256) {
			this.minecraft.player.closeContainer();
			return true;
		}
		return super.keyPressed(key, b, c);
	}

	@Override
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// renderLabels coordinates are relative to the panel's top-left. Each label is gated like
		// its icon, so text only appears with that icon, at the icon's row plus 6 (15, 34, 53).
		// Colour -1 is 0xFFFFFFFF, opaque white, drawn without shadow.
		if (ExpReq1Procedure.execute(world, x, y, z, entity))
			guiGraphics.drawString(this.font, Outcome1Procedure.execute(), 89, 15, -1, false);
		if (ExpReq2Procedure.execute(world, x, y, z, entity))
			guiGraphics.drawString(this.font, Outcome2Procedure.execute(), 89, 34, -1, false);
		if (ExpReq3Procedure.execute(world, x, y, z, entity))
			guiGraphics.drawString(this.font, Outcome3Procedure.execute(), 89, 53, -1, false);
	}

	@Override
	public void init() {
		// super.init computes leftPos and topPos, so it must run before the buttons are positioned
		// from them.
		super.init();
		// The 84x19 button at (85, 9) sits right of the first icon, since 66 + 19 = 85. A click
		// sends index 0 with the block position to the server and also runs the handler with the
		// client-side player, so the action runs on both sides.
		imagebutton_enchanter_button = new ImageButton(this.leftPos + 85, this.topPos + 9, 84, 19, new WidgetSprites(ResourceLocation.parse("mystic:textures/screens/enchanter_button.png"), ResourceLocation.parse("mystic:textures/screens/enchanter_button_selected.png")), e -> {
			PacketDistributor.sendToServer(new MysticalEnchanterGUIButtonMessage(0, x, y, z));
			MysticalEnchanterGUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
		}) {
			// The widget is drawn by blitting the whole texture at the button's size. sprites.get
			// picks the selected texture when the button is hovered or focused, and the plain one
			// otherwise.
			public void renderWidget(GuiGraphics guiGraphics, int x, int y, float partialTicks) {
				guiGraphics.blit(sprites.get(this.isActive(), this.isHoveredOrFocused()), this.getX(), this.getY(), 0, 0, this.width, this.height, this.width, this.height);
			}
		};
		// Stored under a fixed key in the shared map. Reopening the screen replaces the earlier
		// button under that key.
		guistate.put("button:imagebutton_enchanter_button", imagebutton_enchanter_button);
		this.addRenderableWidget(imagebutton_enchanter_button);
		// Second row: same layout 19 pixels lower, sending index 1.
		imagebutton_enchanter_button1 = new ImageButton(this.leftPos + 85, this.topPos + 28, 84, 19, new WidgetSprites(ResourceLocation.parse("mystic:textures/screens/enchanter_button.png"), ResourceLocation.parse("mystic:textures/screens/enchanter_button_selected.png")), e -> {
			PacketDistributor.sendToServer(new MysticalEnchanterGUIButtonMessage(1, x, y, z));
			MysticalEnchanterGUIButtonMessage.handleButtonAction(entity, 1, x, y, z);
		}) {
			public void renderWidget(GuiGraphics guiGraphics, int x, int y, float partialTicks) {
				guiGraphics.blit(sprites.get(this.isActive(), this.isHoveredOrFocused()), this.getX(), this.getY(), 0, 0, this.width, this.height, this.width, this.height);
			}
		};
		guistate.put("button:imagebutton_enchanter_button1", imagebutton_enchanter_button1);
		this.addRenderableWidget(imagebutton_enchanter_button1);
		// Third row at y 47, sending index 2; otherwise identical to the first button.
		imagebutton_enchanter_button2 = new ImageButton(this.leftPos + 85, this.topPos + 47, 84, 19, new WidgetSprites(ResourceLocation.parse("mystic:textures/screens/enchanter_button.png"), ResourceLocation.parse("mystic:textures/screens/enchanter_button_selected.png")), e -> {
			PacketDistributor.sendToServer(new MysticalEnchanterGUIButtonMessage(2, x, y, z));
			MysticalEnchanterGUIButtonMessage.handleButtonAction(entity, 2, x, y, z);
		}) {
			public void renderWidget(GuiGraphics guiGraphics, int x, int y, float partialTicks) {
				guiGraphics.blit(sprites.get(this.isActive(), this.isHoveredOrFocused()), this.getX(), this.getY(), 0, 0, this.width, this.height, this.width, this.height);
			}
		};
		guistate.put("button:imagebutton_enchanter_button2", imagebutton_enchanter_button2);
		this.addRenderableWidget(imagebutton_enchanter_button2);
	}
}
