// Stand-in host (stubs/): the real game can't be had here; writes values into a tag.
package net.minecraft.world.level.storage;

import net.minecraft.nbt.CompoundTag;

public class ValueOutput extends CompoundTag {
    public ValueOutput(CompoundTag tag) {
        super(tag);
    }
}
