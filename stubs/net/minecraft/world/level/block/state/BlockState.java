// Stand-in host (stubs/): the real game can't be had here; a block with its property values; states with equal values are equal.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Pairs a block with its property values. Unlike the game, where each state is one shared
 * instance, setValue builds a new record on each call, so states must be compared with equals.
 * canBeReplaced is true only for air, not for other replaceable blocks.
 */
public record BlockState(Block block, Map<IntegerProperty, Integer> values) {
    public Block getBlock() {
        return block;
    }

    public boolean is(Block other) {
        return block == other;
    }

    public boolean isAir() {
        return block == Blocks.AIR;
    }

    public Integer getValue(IntegerProperty property) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("No property " + property.name() + " on " + this);
        return values.get(property);
    }

    public BlockState setValue(IntegerProperty property, int value) {
        if (!values.containsKey(property) || value < property.min() || value > property.max()) throw new IllegalArgumentException(property.name() + "=" + value);
        Map<IntegerProperty, Integer> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return new BlockState(block, changed);
    }

    public boolean canBeReplaced(BlockPlaceContext context) {
        return isAir();
    }

    public int getLightEmission() {
        return block.properties.lightLevel.applyAsInt(this);
    }

    public InteractionResult useItemOn(ItemStack stack, Level level, Player player, InteractionHand hand, BlockHitResult hit) {
        return block.useItemOn(stack, this, level, hit.getBlockPos(), player, hand, hit);
    }

    public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) {
        return block.useWithoutItem(this, level, hit.getBlockPos(), player, hit);
    }

    public void affectNeighborsAfterRemoval(ServerLevel level, BlockPos pos, boolean movedByPiston) {
        block.affectNeighborsAfterRemoval(this, level, pos, movedByPiston);
    }
}
