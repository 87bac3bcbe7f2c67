/*
 * Checks machines in the world. A printer fills a 2 × 2 × 2 block of cells with its anchor at
 * ORIGIN. Placement fails without using the item when any cell is taken or too high. Breaking any
 * cell clears all eight and drops one machine plus the contents, and any cell opens the anchor's
 * menu. The processor is a single block. Entities are also reloaded from saved and update tags to
 * check which fields survive and which bad values fall back.
 */
package net.midemex.printers;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.neoforged.neoforge.registries.DeferredBlock;

class MachineWorldTest {
    /**
     * Maps a part index to its cell: bit 0 gives x, bit 2 gives y and bit 1 gives z. Part 6
     * (binary 110) is ORIGIN offset by (0, 1, 1), and part 7 is the far upper corner (1, 1, 1).
     */
    static BlockPos cell(int part) {
        return Host.ORIGIN.offset(part & 1, part >> 2 & 1, part >> 1 & 1);
    }

    @Test
    void aPrinterFillsEightCellsByTheBitRule() {
        Host host = new Host();
        host.place(Printers.PRINTER.get());
        for (int part = 0; part < 8; part++) {
            BlockState state = host.level.getBlockState(cell(part));
            assertTrue(state.is(Printers.PRINTER.get()));
            // Each cell's PART property equals its index under cell, and every cell gets its own
            // MachineEntity.
            assertEquals(part, state.getValue(MachineBlock.PART));
            assertInstanceOf(MachineEntity.class, host.level.getBlockEntity(cell(part)));
        }
        // A successful placement uses up the held item.
        assertTrue(host.player.inventory.getItem(0).isEmpty());
    }

    @Test
    void placementIsRefusedWhenACellIsTakenOrOutsideTheWorld() {
        Host host = new Host();
        // Stone in cell 7 alone blocks the whole printer: the anchor stays air and the item stays
        // in hand.
        host.level.setBlock(cell(7), Blocks.STONE.defaultBlockState(), 3);
        host.place(Printers.PRINTER.get());
        assertTrue(host.level.getBlockState(Host.ORIGIN).isAir());
        assertEquals(1, host.player.inventory.getItem(0).getCount());

        // On stone at y 318, the machine would start at 319 and its upper layer would reach 320;
        // this is refused the same way.
        BlockPos top = new BlockPos(0, 318, 0);
        host.level.setBlock(top, Blocks.STONE.defaultBlockState(), 3);
        host.useOn(top, new ItemStack(Printers.MULTICOLOR.get()));
        assertTrue(host.level.getBlockState(top.above()).isAir());
        assertEquals(1, host.player.inventory.getItem(0).getCount());
    }

    @Test
    void breakingAnyCellRemovesAllAndDropsOnePrinterPlusTheSlots() {
        for (DeferredBlock<MachineBlock> kind : java.util.List.of(Printers.PRINTER, Printers.MULTICOLOR)) {
            Host host = new Host();
            host.place(kind.get()).setItem(0, Host.spool("red", 10));
            // Cell 6 is an upper cell, so breaking works from a part that is not the anchor.
            // Exactly one machine item and the spool drop, and apart from the player only those
            // two entities remain, so no cell drops a copy of its own.
            host.level.destroyBlock(cell(6), true);
            for (int part = 0; part < 8; part++) assertTrue(host.level.getBlockState(cell(part)).isAir());
            assertEquals(1, host.dropped(kind.get()));
            assertEquals(1, host.dropped(Printers.SPOOLS.get("red").get()));
            assertEquals(2, host.level.entities.size() - 1);
        }
    }

    @Test
    void theProcessorIsOneBlockAndDropsItself() {
        Host host = new Host();
        host.place(Printers.PROCESSOR.get());
        // The cell beside the processor stays air, so the processor occupies ORIGIN alone.
        assertTrue(host.level.getBlockState(cell(1)).isAir());
        host.level.destroyBlock(Host.ORIGIN, true);
        assertEquals(1, host.dropped(Printers.PROCESSOR.get()));
    }

    @Test
    void anyCellOpensTheAnchorsMachineTitledByKind() {
        Host host = new Host();
        MachineEntity anchor = host.place(Printers.PRINTER.get());
        for (int part = 0; part < 8; part++) {
            // Odd cells are used while holding an empty spool. The count check shows it is neither
            // placed nor consumed, and every cell opens the anchor's own container.
            ItemStack held = part % 2 == 0 ? ItemStack.EMPTY : new ItemStack(Printers.EMPTY_SPOOL.get());
            host.useOn(cell(part), held);
            assertSame(anchor, ((MachineMenu) host.player.containerMenu).container);
            assertEquals(held.getCount(), host.player.inventory.getItem(0).getCount());
        }
        // The title comes from the machine kind. Each kind needs a fresh Host because placing and
        // opening both happen at ORIGIN.
        assertEquals("Midemex 3D Printer", Minecraft.getInstance().screen.getTitle().getString());
        Host multi = new Host();
        multi.place(Printers.MULTICOLOR.get());
        multi.open(Host.ORIGIN);
        assertEquals("Midemex Multicolor Printer", Minecraft.getInstance().screen.getTitle().getString());
        Host processor = new Host();
        processor.place(Printers.PROCESSOR.get());
        processor.open(Host.ORIGIN);
        assertEquals("Filament Processor", Minecraft.getInstance().screen.getTitle().getString());
    }

    static MachineEntity reload(MachineEntity machine, CompoundTag tag) {
        // Builds a new entity at the same position and state and loads it from the tag, so nothing
        // is shared with the saved one.
        MachineEntity loaded = new MachineEntity(machine.getBlockPos(), machine.getBlockState());
        loaded.loadWithComponents(new ValueInput(tag));
        return loaded;
    }

    @Test
    void machineStateSurvivesSavingAndTheUpdateTagCarriesIt() {
        Host host = new Host();
        MachineEntity machine = host.place(Printers.MULTICOLOR.get());
        machine.setItem(0, Host.spool("blue", 40));
        machine.customText = Host.model("Duck", "ffffff", "1");
        machine.lastCustom = true;
        machine.palette = new int[]{1, 2, 3, 4};
        machine.pattern = 2;
        machine.lastMulti = true;
        machine.lastPrint = 7;
        machine.job = 7;
        machine.total = 90;
        machine.finish = 123456L;
        machine.color = "lime";
        // Both the full save and the client update tag must restore every field set above,
        // including the slot contents with their damage.
        for (CompoundTag tag : new CompoundTag[]{machine.saveWithoutMetadata(host.level.registryAccess()), machine.getUpdateTag(host.level.registryAccess())}) {
            MachineEntity loaded = reload(machine, tag);
            assertEquals(40, loaded.getItem(0).getDamageValue());
            assertTrue(loaded.getItem(0).is(Printers.SPOOLS.get("blue").get()));
            assertEquals(machine.customText, loaded.customText);
            assertTrue(loaded.lastCustom && loaded.lastMulti);
            assertArrayEquals(new int[]{1, 2, 3, 4}, loaded.palette);
            assertEquals(2, loaded.pattern);
            assertEquals(7, loaded.lastPrint);
            assertEquals(7, loaded.job);
            assertEquals(90, loaded.total);
            assertEquals(123456L, loaded.finish);
            assertEquals("lime", loaded.color);
        }
    }

    @Test
    void badSavedValuesFallBack() {
        Host host = new Host();
        MachineEntity machine = host.place(Printers.PRINTER.get());
        // Each value set here is invalid on load: a three-entry palette, an unknown colour name
        // and text that is not a model. Loading resets the palette to four zeros, the colour to
        // white and lastCustom to false, and the saved job 0 comes back as -1.
        machine.palette = new int[]{1, 2, 3};
        machine.color = "teal";
        machine.customText = "not a model";
        machine.lastCustom = true;
        machine.job = 0;
        MachineEntity loaded = reload(machine, machine.saveWithoutMetadata(host.level.registryAccess()));
        assertArrayEquals(new int[]{0, 0, 0, 0}, loaded.palette);
        assertEquals("white", loaded.color);
        assertFalse(loaded.lastCustom);
        assertEquals(-1, loaded.job);
    }

    @Test
    void sculptureTextSurvivesSavingAndBadTextLoadsEmpty() {
        Host host = new Host();
        host.level.setBlock(Host.ORIGIN, Printers.SCULPTURE.get().defaultBlockState(), 3);
        SculptureEntity sculpture = (SculptureEntity) host.level.getBlockEntity(Host.ORIGIN);
        // A valid model round-trips through the update tag unchanged, while the broken text, which
        // lacks the name line, loads as an empty string.
        for (String text : new String[]{Host.model("Cube", "ff0000", "11"), "dcprint 1\nbroken"}) {
            sculpture.text = text;
            SculptureEntity loaded = new SculptureEntity(Host.ORIGIN, sculpture.getBlockState());
            loaded.loadWithComponents(new ValueInput(sculpture.getUpdateTag(host.level.registryAccess())));
            assertEquals(text.startsWith("dcprint 1\nname") ? text : "", loaded.text);
        }
    }
}
