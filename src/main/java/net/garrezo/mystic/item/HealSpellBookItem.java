/*
 * Describes a single-stack spell book with a gold client tooltip header that expands, while Shift
 * is held, into cooldown and description lines. Two getters expose the header string and its
 * colour for other code to read. appendHoverText writes its own literal copies rather than reading
 * these fields, so the two copies are kept alike by hand.
 */
package net.garrezo.mystic.item;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public class HealSpellBookItem extends Item {
    public HealSpellBookItem() {
        super(new Item.Properties()
                .stacksTo(1)
                .rarity(Rarity.COMMON));
    }

    /**
     * This must match the header literal in appendHoverText; otherwise readers of the getter and
     * the tooltip will show different text.
     */
    private final String spellTooltip = "§f\uF83C §rHeal";
    /**
     * 0xE1B028 is red 225, green 176 and blue 40, the same gold as the forcefield book.
     */
    private final int spellColor = 0xE1B028;

    public String getSpellTooltip() {
        return spellTooltip;
    }

    public int getSpellColor() {
        return spellColor;
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void appendHoverText(ItemStack itemstack,
                                Item.TooltipContext context, List<Component> list, TooltipFlag flag) {
        // Base class lines are added before any heal lines.
        super.appendHoverText(itemstack, context, list, flag);

        // This check is re-evaluated on each call, so pressing Shift while hovering switches
        // between the short and long forms.
        if (Screen.hasShiftDown()) {
            list.add(Component.translatable("§f\uF83C §rHeal")
                    .withStyle((style) -> {
                        return style.withColor(TextColor.fromRgb(0xE1B028));
                    }));

            list.add(Component.translatable("§8ᴄᴏᴏʟᴅᴏᴡɴ: §r6s")
                    .withStyle((style) -> {
                        return style.withColor(TextColor.fromRgb(0x707070));
                    }));

            // The description spans this line and the next as two separate components, in this
            // order.
            list.add(Component.translatable("§8ᴅᴇsᴄʀɪᴘᴛɪᴏɴ: §rHeals the player,")
                    .withStyle((style) -> {
                        return style.withColor(TextColor.fromRgb(0x707070));
                    }));
            list.add(Component.translatable("and gives absorbtion.")
                    .withStyle((style) -> {
                        return style.withColor(TextColor.fromRgb(0x707070));
                    }));
        } else {
            list.add(Component.translatable("§f\uF83C §rHeal")
                    .withStyle((style) -> {
                        return style.withColor(TextColor.fromRgb(0xE1B028));
                    }));
        }
    }
}
