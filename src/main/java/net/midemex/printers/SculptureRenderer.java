/*
 * Draws a sculpture by parsing its entity's text into boxes during state extraction. Each box is
 * then submitted as custom geometry through MachineRenderer.cube.
 */
package net.midemex.printers;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.phys.Vec3;

public class SculptureRenderer implements BlockEntityRenderer<SculptureEntity, SculptureRenderer.State> {

    public static class State extends BlockEntityRenderState {
        /**
         * Defaults to an empty list, so a state that was never filled submits no geometry.
         */
        List<AnimationGeometry.Box> boxes = List.of();
    }

    public SculptureRenderer(BlockEntityRendererProvider.Context context) {}

    @Override
    public State createRenderState() {
        return new State();
    }

    @Override
    public void extractRenderState(SculptureEntity entity, State state, float tick,
                                   Vec3 cameraPos, ModelFeatureRenderer.CrumblingOverlay breaking) {
        BlockEntityRenderer.super.extractRenderState(entity, state, tick, cameraPos, breaking);
        Dcprint model = Dcprint.parse(entity.text);
        // The text is parsed again every time a state is extracted. A null result from parse gives
        // an empty list, so the sculpture draws nothing.
        state.boxes = model == null ? List.of() : model.boxes(1, 0, 0, 0, 1);
    }

    @Override
    public void submit(State state, PoseStack pose, SubmitNodeCollector nodes, CameraRenderState camera) {
        // The list is copied into a local so the geometry callback draws the boxes captured for
        // this state.
        List<AnimationGeometry.Box> boxes = state.boxes;
        nodes.submitCustomGeometry(pose, RenderTypes.debugQuads(), (entry, consumer) -> {
            for (AnimationGeometry.Box box : boxes) MachineRenderer.cube(entry, consumer, box);
        });
    }
}
