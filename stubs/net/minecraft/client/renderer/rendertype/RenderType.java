// Stand-in host (stubs/): the real game can't be had here; a render type by name.
package net.minecraft.client.renderer.rendertype;

public record RenderType(String name) {
}
