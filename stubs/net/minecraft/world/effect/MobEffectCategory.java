// Stand-in host (stubs/): the real game can't be had here; effect kinds.
package net.minecraft.world.effect;

public enum MobEffectCategory {
    BENEFICIAL, HARMFUL, NEUTRAL
}
