// Stand-in host (stubs/): the real game can't be had here; a block that would fall; nothing falls here.
package net.minecraft.world.level.block;

public class FallingBlock extends Block {
    public FallingBlock(Properties properties) {
        super(properties);
    }
}
