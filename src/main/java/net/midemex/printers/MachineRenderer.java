/*
 * Draws a machine block entity as flat-colored boxes. extractRenderState runs first and copies the
 * entity into State.boxes: the animation boxes from AnimationGeometry and, for custom prints, the
 * parsed Dcprint model grown with job progress. submit then turns that list into quads through
 * cube. Only the block whose PART is 0 produces geometry.
 */
package net.midemex.printers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class MachineRenderer implements BlockEntityRenderer<MachineEntity, MachineRenderer.State> {
    /**
     * Per-frame snapshot of the boxes, empty until extraction fills it.
     */
    public static class State extends BlockEntityRenderState { List<AnimationGeometry.Box> boxes = List.of(); }
    public MachineRenderer(BlockEntityRendererProvider.Context context) {}
    @Override public State createRenderState() { return new State(); }
    @Override public void extractRenderState(MachineEntity machine, State state, float partialTick, Vec3 camera, ModelFeatureRenderer.CrumblingOverlay overlay) {
        BlockEntityRenderer.super.extractRenderState(machine, state, partialTick, camera, overlay);
        // Every other part of the multi-block clears its list, so the machine is drawn once.
        if (machine.getBlockState().getValue(MachineBlock.PART) != 0) { state.boxes = List.of(); return; }
        // indexOf gives -1 when the color is not in Printers.COLORS, and build receives that -1
        // unchanged.
        int dye = Arrays.asList(Printers.COLORS).indexOf(machine.color);
        state.boxes = AnimationGeometry.build(machine.isPrinter(), machine.job, machine.total, machine.finish, dye, !machine.getItem(1).isEmpty(), machine.lastPrint, machine.palette, machine.pattern, machine.lastMulti, machine.lastCustom, UsbModels.isDrive(machine.getItem(7)), (machine.getLevel().getGameTime() + partialTick) / 20.0);
        if (machine.lastCustom) {
            var boxes = new ArrayList<>(state.boxes); var model = Dcprint.parse(machine.customText);
            // Progress is 1 minus remaining milliseconds over total milliseconds, clamped to 0..1:
            // total 30 s with 12000 ms left gives 0.6. When idle but slot 1 holds output, the
            // whole model (1) is shown.
            if (model != null && (machine.job >= 0 || !machine.getItem(1).isEmpty())) { double frac = machine.job >= 0 ? Math.max(0, Math.min(1, 1 - (machine.finish - System.currentTimeMillis()) / (machine.total * 1000.0))) : 1; boxes.addAll(model.boxes(frac, 0.5, 0.377, 0.5, 1.0)); }
            state.boxes = boxes;
        }
    }
    @Override public void submit(State state, PoseStack pose, SubmitNodeCollector submit, CameraRenderState camera) {
        List<AnimationGeometry.Box> boxes = state.boxes;
        // The lambda draws the list captured at extraction.
        submit.submitCustomGeometry(pose, RenderTypes.debugQuads(), (entry, consumer) -> { for (AnimationGeometry.Box box : boxes) cube(entry, consumer, box); });
    }
    /**
     * Four vertices for each of six faces, 24 per box, span min corner (x,y,z) to max corner
     * (X,Y,Z) in the box color.
     */
    public static void cube(PoseStack.Pose pose, VertexConsumer consumer, AnimationGeometry.Box b) { float x = b.x(), y = b.y(), z = b.z(), X = b.X(), Y = b.Y(), Z = b.Z(); float[][][] faces = {{{x,y,z},{x,Y,z},{X,Y,z},{X,y,z}},{{x,y,Z},{X,y,Z},{X,Y,Z},{x,Y,Z}},{{x,y,z},{x,y,Z},{x,Y,Z},{x,Y,z}},{{X,y,z},{X,Y,z},{X,Y,Z},{X,y,Z}},{{x,Y,z},{x,Y,Z},{X,Y,Z},{X,Y,z}},{{x,y,z},{X,y,z},{X,y,Z},{x,y,Z}}}; for (float[][] f : faces) for (float[] p : f) consumer.addVertex(pose, p[0], p[1], p[2]).setColor(b.color()); }
    /**
     * Inflating by 2 covers a 5×5×5 block region, so boxes beyond the block still render.
     */
    @Override public AABB getRenderBoundingBox(MachineEntity machine) { return new AABB(machine.getBlockPos()).inflate(2); }
    public boolean shouldRenderOffScreen() { return true; }
}
