// Stand-in host (stubs/): the real game can't be had here; the block-breaking overlay handed to renderers.
package net.minecraft.client.renderer.feature;

public class ModelFeatureRenderer {
    public record CrumblingOverlay(int progress) {
    }
}
