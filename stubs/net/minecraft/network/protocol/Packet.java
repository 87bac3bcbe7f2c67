// Stand-in host (stubs/): the real game can't be had here; a packet; nothing is sent, there is no network.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
