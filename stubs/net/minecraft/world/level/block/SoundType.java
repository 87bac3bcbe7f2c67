// Stand-in host (stubs/): the real game can't be had here; a block's sounds.
package net.minecraft.world.level.block;

public record SoundType(String name) {
    public static final SoundType SAND = new SoundType("sand");
}
