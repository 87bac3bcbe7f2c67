// Stand-in host (stubs/): the real game can't be had here; the fluid in a cell: a water source or nothing.
package net.minecraft.world.level.material;

import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;

public record FluidState(boolean source) {
    public boolean is(TagKey<FluidState> tag) {
        return source && tag == FluidTags.WATER;
    }
}
