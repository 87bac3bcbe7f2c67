// Stand-in host (stubs/): the real game can't be had here; an item kind with its stack size and durability.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class Item implements ItemLike {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    final int maxStackSize;

    public Item(Properties properties) {
        maxStackSize = properties.maxStackSize;
    }

    @Override
    public Item asItem() {
        return this;
    }

    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public InteractionResult useOn(UseOnContext context) {
        return InteractionResult.PASS;
    }

    /** Steps along the player's look, up to 5 blocks, to the first block or, if asked, water source. */
    protected static BlockHitResult getPlayerPOVHitResult(Level level, Player player, ClipContext.Fluid fluid) {
        // The ray here is sampled every 0.05 along a fixed 5-block reach and stops at any non-air
        // state, unlike the game, which casts exactly against block shapes out to the player's
        // block reach.
        Vec3 eye = player.getEyePosition(), look = player.getLookAngle();
        BlockPos previous = BlockPos.containing(eye);
        for (double distance = 0; distance <= 5; distance += 0.05) {
            Vec3 point = eye.add(look.scale(distance));
            BlockPos pos = BlockPos.containing(point);
            if (!level.getBlockState(pos).isAir() || fluid == ClipContext.Fluid.SOURCE_ONLY && level.getFluidState(pos).source()) {
                return new BlockHitResult(point, Direction.fromDelta(previous.x() - pos.x(), previous.y() - pos.y(), previous.z() - pos.z()), pos);
            }
            previous = pos;
        }
        Vec3 end = eye.add(look.scale(5));
        // A miss gives an ordinary hit facing up at the ray's end, unlike the game, which returns
        // a result marked as a miss.
        return new BlockHitResult(end, Direction.UP, BlockPos.containing(end));
    }

    @Override
    public String toString() {
        return BuiltInRegistries.ITEM.getKey(this).toString();
    }

    public static class Properties {
        int maxStackSize = 64;

        public Properties stacksTo(int size) {
            maxStackSize = size;
            return this;
        }

        /** Damageable items stack to 1; the damage itself is kept on the stack. */
        public Properties durability(int damage) {
            // The given maximum damage is dropped, unlike the game, which keeps it as the item's
            // maximum damage.
            maxStackSize = 1;
            return this;
        }
    }
}
