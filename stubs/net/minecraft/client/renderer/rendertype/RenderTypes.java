// Stand-in host (stubs/): the real game can't be had here; the render types the mod asks for.
package net.minecraft.client.renderer.rendertype;

public class RenderTypes {
    private static final RenderType DEBUG_QUADS = new RenderType("debug_quads");

    public static RenderType debugQuads() {
        return DEBUG_QUADS;
    }
}
