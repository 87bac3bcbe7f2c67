// Stand-in host (stubs/): the real game can't be had here; the damage kinds the mod uses.
package net.minecraft.world.damagesource;

public class DamageSources {
    public DamageSource magic() {
        return new DamageSource("magic");
    }
}
