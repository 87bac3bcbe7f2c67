// Stand-in host (stubs/): the real game can't be had here; values that pick and tint an item's model.
package net.minecraft.world.item.component;

import java.util.List;

public record CustomModelData(List<Float> floats, List<Boolean> flags, List<String> strings, List<Integer> colors) {
}
