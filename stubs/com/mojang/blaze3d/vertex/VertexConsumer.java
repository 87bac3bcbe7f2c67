// Stand-in host (stubs/): the real game can't be had here; nothing is drawn, each vertex's position and colour are kept.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class VertexConsumer {
    public record Vertex(float x, float y, float z, int color) {
    }

    public final List<Vertex> vertices = new ArrayList<>();

    public VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
        vertices.add(new Vertex(x, y, z, 0xFFFFFFFF));
        return this;
    }

    public VertexConsumer setColor(int argb) {
        Vertex last = vertices.remove(vertices.size() - 1);
        vertices.add(new Vertex(last.x(), last.y(), last.z(), argb));
        return this;
    }
}
