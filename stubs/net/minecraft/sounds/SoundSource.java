// Stand-in host (stubs/): the real game can't be had here; sound categories.
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS, PLAYERS
}
