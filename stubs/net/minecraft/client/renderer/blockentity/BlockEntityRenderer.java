// Stand-in host (stubs/): the real game can't be had here; a block entity renderer: extract a state, then submit geometry.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public interface BlockEntityRenderer<T extends BlockEntity, S extends BlockEntityRenderState> {
    S createRenderState();

    /**
     * The overlay is ignored and no light is stored, where the game's default also records light
     * and breaking progress.
     */
    default void extractRenderState(T entity, S state, float partialTick, Vec3 camera, ModelFeatureRenderer.CrumblingOverlay overlay) {
        state.blockPos = entity.getBlockPos();
        state.blockState = entity.getBlockState();
        state.blockEntityType = entity.getType();
    }

    void submit(S state, PoseStack pose, SubmitNodeCollector collector, CameraRenderState camera);

    default AABB getRenderBoundingBox(T entity) {
        return new AABB(entity.getBlockPos());
    }

    default boolean shouldRenderOffScreen() {
        return false;
    }
}
