// Stand-in host (stubs/): the real game can't be had here; the full-block shape.
package net.minecraft.world.phys.shapes;

public class Shapes {
    private static final VoxelShape BLOCK = new VoxelShape();

    public static VoxelShape block() {
        return BLOCK;
    }
}
