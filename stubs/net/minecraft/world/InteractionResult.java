// Stand-in host (stubs/): the real game can't be had here; what a use did.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, FAIL, PASS, TRY_WITH_EMPTY_HAND
}
