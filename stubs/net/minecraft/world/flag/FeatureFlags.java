// Stand-in host (stubs/): the real game can't be had here; feature flags; everything is enabled.
package net.minecraft.world.flag;

public final class FeatureFlags {
    public static final FeatureFlags DEFAULT_FLAGS = new FeatureFlags();
}
