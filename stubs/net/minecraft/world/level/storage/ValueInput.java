// Stand-in host (stubs/): the real game can't be had here; reads values from a tag.
package net.minecraft.world.level.storage;

import net.minecraft.nbt.CompoundTag;

public class ValueInput extends CompoundTag {
    public ValueInput(CompoundTag tag) {
        super(tag);
    }
}
