// Stand-in host (stubs/): the real game can't be had here; a kind of damage.
package net.minecraft.world.damagesource;

public record DamageSource(String type) {
}
