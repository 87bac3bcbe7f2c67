// Stand-in host (stubs/): the real game can't be had here; paints a screen into a java.awt image (headless) so that it can be
// saved as a PNG; the text drawn stays readable.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class GuiGraphicsExtractor {
    public final BufferedImage image;
    public final List<String> texts = new ArrayList<>();
    private final Graphics2D graphics;

    public GuiGraphicsExtractor(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        graphics = image.createGraphics();
        graphics.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 10));
    }

    public void translate(int x, int y) {
        graphics.translate(x, y);
    }

    public void fill(int x1, int y1, int x2, int y2, int argb) {
        graphics.setColor(new Color(argb, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /**
     * The given font and shadow flag are ignored: text is recorded in texts and drawn with an AWT
     * monospaced font, while the game uses the given font and draws a drop shadow when asked.
     */
    public void text(Font font, String text, int x, int y, int argb, boolean shadow) {
        texts.add(text);
        graphics.setColor(new Color(argb, true));
        graphics.drawString(text, x, y + 8);
    }

    public void textWithWordWrap(Font font, Component text, int x, int y, int width, int argb) {
        String line = "";
        for (String word : text.getString().split(" ")) {
            if (!line.isEmpty() && font.width(line + " " + word) > width) {
                text(font, line, x, y, argb, false);
                y += font.lineHeight;
                line = word;
            } else {
                line = line.isEmpty() ? word : line + " " + word;
            }
        }
        text(font, line, x, y, argb, false);
    }

    /** An item shows as a square coloured from its id, with its count. */
    public void item(Font font, ItemStack stack, int x, int y) {
        if (stack.isEmpty()) return;
        fill(x + 1, y + 1, x + 15, y + 15, 0xFF000000 | BuiltInRegistries.ITEM.getKey(stack.getItem()).hashCode());
        if (stack.getCount() > 1) text(font, String.valueOf(stack.getCount()), x + 9, y + 8, 0xFFFFFFFF, true);
    }

    public void tooltip(Font font, Component text, int x, int y) {
        fill(x + 8, y - 14, x + 14 + font.width(text.getString()), y, 0xF0100010);
        text(font, text.getString(), x + 11, y - 12, 0xFFFFFFFF, false);
    }
}
