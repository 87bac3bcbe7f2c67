// Stand-in host (stubs/): the real game can't be had here; the game sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

public class SoundEvents {
    public static final Holder<SoundEvent> NOTE_BLOCK_FLUTE = Holder.direct(new SoundEvent(Identifier.withDefaultNamespace("block.note_block.flute")));
}
