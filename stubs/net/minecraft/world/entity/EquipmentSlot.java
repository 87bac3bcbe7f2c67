// Stand-in host (stubs/): the real game can't be had here; equipment slots.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    OFFHAND, HEAD
}
