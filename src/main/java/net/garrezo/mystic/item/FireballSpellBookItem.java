/*
 * Describes a single-stack spell book whose client-side tooltip shows an orange header and, with
 * Shift held, its cooldown and a two-line description. It also exposes the header text and colour
 * through two getters that other code can read. appendHoverText writes its own copies of the same
 * literals rather than reading these fields.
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

public class FireballSpellBookItem extends Item {
    public FireballSpellBookItem() {
        super(new Item.Properties()
                .stacksTo(1)
                .rarity(Rarity.COMMON));
    }

    /**
     * Matches the header literal in appendHoverText character for character, so the two must be
     * changed together to stay alike.
     */
    private final String spellTooltip = "§f\uF83B §rFireball";
    /**
     * 0xFF6A00 packs red 255, green 106 and blue 0, the same value passed to TextColor.fromRgb for
     * the header.
     */
    private final int spellColor = 0xFF6A00;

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
        super.appendHoverText(itemstack, context, list, flag);

        // Either branch appends after the base lines. The Shift branch adds four lines and the
        // other branch adds one.
        if (Screen.hasShiftDown()) {
            list.add(Component.translatable("§f\uF83B §rFireball")
                    .withStyle((style) -> {
                        return style.withColor(TextColor.fromRgb(0xFF6A00));
                    }));

            list.add(Component.translatable("§8ᴄᴏᴏʟᴅᴏᴡɴ: §r3s")
                    .withStyle((style) -> {
                        return style.withColor(TextColor.fromRgb(0x707070));
                    }));

            // The trailing space stays at the end of this line. The second half of the description
            // is a separate tooltip line, not a wrap of this one.
            list.add(Component.translatable("§8ᴅᴇsᴄʀɪᴘᴛɪᴏɴ: §rLaunch a fireball, ")
                    .withStyle((style) -> {
                        return style.withColor(TextColor.fromRgb(0x707070));
                    }));
            list.add(Component.translatable("damaging mobs and blocks.")
                    .withStyle((style) -> {
                        return style.withColor(TextColor.fromRgb(0x707070));
                    }));
        } else {
            list.add(Component.translatable("§f\uF83B §rFireball")
                    .withStyle((style) -> {
                        return style.withColor(TextColor.fromRgb(0xFF6A00));
                    }));
        }
    }
}
