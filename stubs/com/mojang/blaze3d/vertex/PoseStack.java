// Stand-in host (stubs/): the real game can't be had here; no transforms, one pose.
package com.mojang.blaze3d.vertex;

public class PoseStack {
    public static class Pose {
    }

    private final Pose pose = new Pose();

    public Pose last() {
        return pose;
    }
}
