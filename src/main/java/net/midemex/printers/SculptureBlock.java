/*
 * Makes a block whose look comes entirely from a stored .dcprint model text. Placing the block
 * copies the text from the item into its SculptureEntity, and the entity's renderer draws it
 * instead of a baked model.
 */
package net.midemex.printers;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

// A placed .dcprint model, taken from the item's custom data when placed.
public class SculptureBlock extends BaseEntityBlock {

    public SculptureBlock(BlockBehaviour.Properties props) {
        super(props);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        // simpleCodec rebuilds the block from its properties alone, which is all the constructor
        // takes.
        return simpleCodec(SculptureBlock::new);
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        return RenderShape.INVISIBLE;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new SculptureEntity(pos, state);
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state,
                            LivingEntity placer, ItemStack stack) {
        // If the entity at the position is not a sculpture, placement leaves nothing stored.
        if (!(level.getBlockEntity(pos) instanceof SculptureEntity sculpture)) return;
        // The text is read from the "Dcprint" string in the stack's custom data, falling back to
        // an empty string when the component or key is absent.
        String model = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)
                .copyTag().getStringOr("Dcprint", "");
        // Only models that parse are stored.
        if (Dcprint.parse(model) == null) return;
        sculpture.text = model;
        // setChanged marks the entity for saving. sendBlockUpdated then makes the server send the
        // entity's update packet, so clients receive the text to render.
        sculpture.setChanged();
        level.sendBlockUpdated(pos, state, state, Block.UPDATE_ALL);
    }
}
