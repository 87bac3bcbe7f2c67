// Stand-in host (stubs/): the real game can't be had here; slot click kinds.
package net.minecraft.world.inventory;

public enum ClickType {
    PICKUP, QUICK_MOVE
}
