// Stand-in host (stubs/): the real game can't be had here; a packed colour.
package net.minecraft.util;

public record ColorRGBA(int rgba) {
}
