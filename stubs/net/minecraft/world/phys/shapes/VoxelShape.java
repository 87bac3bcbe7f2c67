// Stand-in host (stubs/): the real game can't be had here; a block shape.
package net.minecraft.world.phys.shapes;

public class VoxelShape {
}
