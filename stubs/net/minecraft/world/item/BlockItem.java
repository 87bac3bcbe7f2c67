// Stand-in host (stubs/): the real game can't be had here; an item that places its block: getStateForPlacement (null
// cancels and keeps the item), setBlock, setPlacedBy.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        BY_BLOCK.put(block, this);
    }

    public Block getBlock() {
        return block;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        BlockPlaceContext place = new BlockPlaceContext(context);
        BlockPos pos = place.getClickedPos();
        Level level = place.getLevel();
        if (!level.isInWorldBounds(pos) || !level.getBlockState(pos).canBeReplaced(place)) return InteractionResult.FAIL;
        BlockState state = block.getStateForPlacement(place);
        // Only a non-null state and an accepted setBlock are needed here, unlike the game, which
        // also checks that the state can survive at the position and that no entity blocks it.
        if (state == null || !level.setBlock(pos, state, 11)) return InteractionResult.FAIL;
        block.setPlacedBy(level, pos, state, place.getPlayer(), place.getItemInHand());
        if (!place.getPlayer().isCreative()) place.getItemInHand().shrink(1);
        // No place sound is played here, unlike the game.
        return InteractionResult.SUCCESS;
    }
}
