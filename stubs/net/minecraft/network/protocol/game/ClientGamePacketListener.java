// Stand-in host (stubs/): the real game can't be had here; the client side of the game protocol.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
