// Stand-in host (stubs/): the real game can't be had here; how a block is drawn.
package net.minecraft.world.level.block;

public enum RenderShape {
    INVISIBLE, MODEL
}
