// Stand-in host (stubs/): the real game can't be had here; what a look ray stops at.
package net.minecraft.world.level;

public class ClipContext {
    public enum Fluid {
        NONE, SOURCE_ONLY
    }
}
