// Stand-in host (stubs/): the real game can't be had here; who a shape is asked for.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
}
