package net.midemex.printers;

import java.util.Arrays;

/**
 * Pixel art of each catalog print, indexed like Printers.PRINTS: {x, y, colour} on the 16 x 16
 * plate, y the layer from the bottom and colour 0 the model colour. The art is missing, so every
 * print shows the same plain square as a placeholder.
 */
public class PrintPixels {
    public static final int[][][] PIXELS = new int[Printers.PRINTS.length][][];

    static {
        int[][] square = new int[256][];
        for (int pixel = 0; pixel < 256; pixel++) square[pixel] = new int[]{pixel % 16, pixel / 16, 0};
        Arrays.fill(PIXELS, square);
    }
}
