/*
 * Stores a sculpture's model text, saving it under "Model" and sending it to clients with the full
 * saved tag. Text that fails to parse when loaded is replaced by an empty string.
 */
package net.midemex.printers;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

// Just the text. Boxes are re-parsed by the renderer.
public class SculptureEntity extends BlockEntity {

    /**
     * Only text that has passed Dcprint.parse is assigned by this code, in both setPlacedBy and
     * loadAdditional.
     */
    public String text = "";

    public SculptureEntity(BlockPos pos, BlockState state) {
        super(Printers.SCULPTURE_BE.get(), pos, state);
    }

    @Override
    protected void saveAdditional(ValueOutput out) {
        super.saveAdditional(out);
        out.putString("Model", text);
    }

    @Override
    protected void loadAdditional(ValueInput in) {
        super.loadAdditional(in);
        text = in.getStringOr("Model", "");
        // Re-checking on load means stored data that no longer parses is cleared instead of being
        // handed to the renderer.
        if (Dcprint.parse(text) == null) text = "";
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // The update tag is the full saved data, so the "Model" text reaches clients when chunks
        // load.
        return saveWithoutMetadata(registries);
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        // The packet is built from getUpdateTag and is what sendBlockUpdated in SculptureBlock
        // triggers.
        return ClientboundBlockEntityDataPacket.create(this);
    }
}
