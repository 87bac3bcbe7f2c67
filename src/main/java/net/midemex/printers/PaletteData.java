/*
 * Writes a four-color palette and a pattern style onto an item stack.
 */
package net.midemex.printers;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomModelData;

/** Stores pattern colors and style in the item's custom model data. */
public class PaletteData {
    /**
     * floorMod wraps out-of-range indices into AnimationGeometry.COLORS, so -1 takes the last
     * color; only the first four palette entries are read, and pattern becomes the string "style"
     * plus its number.
     */
    public static void apply(ItemStack stack, int[] palette, int pattern) { List<Integer> colors = new ArrayList<>(); for (int i = 0; i < 4; i++) colors.add(AnimationGeometry.COLORS[Math.floorMod(palette[i], AnimationGeometry.COLORS.length)]); stack.set(DataComponents.CUSTOM_MODEL_DATA, new CustomModelData(List.of(), List.of(), List.of("style" + pattern), colors)); }
}
