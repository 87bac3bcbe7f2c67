/*
 * Exercises printing end to end: which items each machine slot accepts, catalog and USB starts
 * with their filament charges and refusals, multicolor cost splitting and palette stamping, and
 * .dcprint parsing and listing. Prints start either from a menu button id through host.press or
 * directly through machine.start, which returns false and sets status when it refuses. A started
 * job ends only after its wall-clock finish has passed and a tick runs; the product then appears
 * in output slot 1 and job returns to -1.
 */
package net.midemex.printers;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomModelData;
import net.minecraft.world.level.block.Blocks;

class PrintingTest {
    /**
     * RED fills 16 voxels with one palette colour and costs 2 units in the USB tests; BLUE fills a
     * single voxel.
     */
    static final String RED = Host.model("Red cube", "e03030", "1".repeat(16)), BLUE = Host.model("Blue", "3060e0", "1");

    @Test
    void slotsAcceptByKindAndShiftClickMovesDriveFirst() {
        Host host = new Host();
        MachineMenu printer = host.open(host.place(Printers.PRINTER.get()).getBlockPos());
        ItemStack spool = Host.spool("red", 0), drive = Host.drive(Map.of()), plastic = new ItemStack(Printers.PLASTIC.get("red").get());
        assertTrue(printer.slots.get(0).mayPlace(spool) && printer.slots.get(7).mayPlace(drive));
        // On the printer, slot 0 takes spools and slot 7 takes drives. Plastic is refused at slot
        // 0, and spools are refused at output slot 1, slot 4 and slot 7.
        assertFalse(printer.slots.get(0).mayPlace(plastic) || printer.slots.get(1).mayPlace(spool) || printer.slots.get(4).mayPlace(spool) || printer.slots.get(7).mayPlace(spool));
        host.player.inventory.setItem(5, drive.copy());
        host.player.inventory.setItem(6, spool.copy());
        // With the eight machine slots first, menu indices 40 and 41 reach hotbar slots 5 and 6,
        // where the drive and spool were put. Shift-clicking sends each one to its own machine
        // slot.
        printer.clicked(40, 0, ClickType.QUICK_MOVE, host.player);
        printer.clicked(41, 0, ClickType.QUICK_MOVE, host.player);
        assertTrue(printer.slots.get(7).getItem().is(drive.getItem()) && printer.slots.get(0).getItem().is(spool.getItem()));
        printer.clicked(7, 0, ClickType.QUICK_MOVE, host.player);
        // Shift-clicking the drive out of slot 7 puts it into hotbar slot 8.
        assertTrue(printer.slots.get(7).getItem().isEmpty() && host.player.inventory.getItem(8).is(drive.getItem()));
        printer.setCarried(spool.copy());
        // A carried spool clicked onto output slot 1 is not put there.
        printer.clicked(1, 0, ClickType.PICKUP, host.player);
        assertTrue(printer.slots.get(1).getItem().isEmpty());

        Host multi = new Host();
        // Unlike the printer, the multicolor printer accepts a spool in slot 6.
        assertTrue(multi.open(multi.place(Printers.MULTICOLOR.get()).getBlockPos()).slots.get(6).mayPlace(spool));
        Host processor = new Host();
        MachineMenu menu = processor.open(processor.place(Printers.PROCESSOR.get()).getBlockPos());
        // The processor takes plastic in slot 0, an empty spool in slot 2 and loose filament in
        // slot 3. It refuses a spool in slot 0 and a drive in slot 7.
        assertTrue(menu.slots.get(0).mayPlace(plastic) && menu.slots.get(2).mayPlace(new ItemStack(Printers.EMPTY_SPOOL.get()))
                && menu.slots.get(3).mayPlace(new ItemStack(Printers.LOOSE.get("red").get())));
        assertFalse(menu.slots.get(0).mayPlace(spool) || menu.slots.get(7).mayPlace(drive));
    }

    @Test
    void aCatalogPrintTakesFilamentAndDeliversOnceItsTimeHasPassed() {
        Host host = new Host();
        MachineEntity machine = host.place(Printers.PRINTER.get());
        host.open(Host.ORIGIN);
        machine.setItem(0, Host.spool("red", 0));
        long before = System.currentTimeMillis();
        // Button 0 starts the star charm at once: 3 units are charged to the spool as damage, and
        // finish is set at least 15 s after the press.
        host.press(0);
        assertEquals(3, machine.getItem(0).getDamageValue());
        assertTrue(machine.job == 0 && machine.finish >= before + 15_000);
        // A tick before finish delivers nothing; the red star charm appears in slot 1 only after
        // finish has passed.
        host.level.tick();
        assertTrue(machine.getItem(1).isEmpty());
        host.finish(machine);
        assertTrue(machine.getItem(1).is(Printers.PRODUCTS.get("red_star_charm").get()));
        assertEquals(-1, machine.job);
    }

    @Test
    void catalogRefusalsTakeNothingAndAUsedUpSpoolEmpties() {
        MachineEntity machine = new Host().place(Printers.PRINTER.get());
        machine.setItem(0, Host.spool("red", 98));
        machine.setItem(1, new ItemStack(Printers.EMPTY_SPOOL.get()));
        // Traced refusals: an occupied output or a running job gives status 1, and index 100 is
        // refused. A spool with 2 units left for a 3-unit print gives status 4 with its damage
        // unchanged, and no spool at all gives status 3.
        assertFalse(machine.start(0));
        assertEquals(1, machine.status);
        machine.setItem(1, ItemStack.EMPTY);
        machine.job = 3;
        assertFalse(machine.start(0));
        assertEquals(1, machine.status);
        machine.job = -1;
        assertFalse(machine.start(100));
        assertFalse(machine.start(0));
        assertEquals(4, machine.status);
        assertEquals(98, machine.getItem(0).getDamageValue());
        machine.setItem(0, ItemStack.EMPTY);
        assertFalse(machine.start(0));
        assertEquals(3, machine.status);
        // Damage 97 leaves exactly the 3 units needed, so the print starts and the spent spool
        // becomes an empty spool.
        machine.setItem(0, Host.spool("red", 97));
        assertTrue(machine.start(0));
        assertTrue(machine.getItem(0).is(Printers.EMPTY_SPOOL.get()));
    }

    @Test
    void multicolorSplitsTheCostAndStampsPaletteAndStyle() {
        Host host = new Host();
        MachineEntity machine = host.place(Printers.MULTICOLOR.get());
        host.open(Host.ORIGIN);
        int[] slots = {0, 4, 5, 6}, taken = {7, 6, 6, 6};
        String[] colours = {"red", "blue", "green", "yellow"};
        for (int i = 0; i < 4; i++) machine.setItem(slots[i], Host.spool(colours[i], 0));
        // The canteen's 25 units are split over the four spools as 7, 6, 6, 6. 25 / 4 gives 6
        // each, and the remainder of 1 goes to slot 0, the first of the listed spool slots.
        host.press(204);
        for (int i = 0; i < 4; i++) assertEquals(taken[i], machine.getItem(slots[i]).getDamageValue());
        host.finish(machine);
        assertTrue(machine.getItem(1).is(Printers.MULTIPRODUCTS.get("canteen").get()));
        CustomModelData data = machine.getItem(1).get(DataComponents.CUSTOM_MODEL_DATA);
        // The product carries style2 as a model-data string and one COLORS entry per spool in slot
        // order; red, blue, green and yellow map to indices 14, 11, 13 and 4.
        assertEquals(List.of("style2"), data.strings());
        int[] colors = AnimationGeometry.COLORS;
        assertEquals(List.of(colors[14], colors[11], colors[13], colors[4]), data.colors());
    }

    @Test
    void twoSpoolsCycleThroughThePalette() {
        MachineEntity machine = new Host().place(Printers.MULTICOLOR.get());
        machine.setItem(0, Host.spool("red", 0));
        machine.setItem(5, Host.spool("blue", 0));
        assertTrue(machine.start(0));
        // With only two spools loaded, the four palette entries repeat them in order: red, blue,
        // red, blue.
        assertArrayEquals(new int[]{14, 11, 14, 11}, machine.palette);
    }

    @Test
    void aUsbPrintMakesANamedSculptureThatPlacesItsModel() {
        Host host = new Host();
        MachineEntity machine = host.place(Printers.PRINTER.get());
        host.open(Host.ORIGIN);
        // Only well-formed .dcprint files are listed, sorted by filename. bad.dcprint fails
        // parsing and notes.txt has the wrong extension, which leaves a and then b.
        machine.setItem(7, Host.drive(Map.of("b.dcprint", RED, "a.dcprint", BLUE, "bad.dcprint", "dcprint 1", "notes.txt", RED)));
        assertEquals(List.of("a.dcprint", "b.dcprint"), UsbModels.files(machine.getItem(7)).stream().map(UsbModels.File::filename).toList());
        machine.setItem(0, Host.spool("red", 0));
        // Button 1001 prints the second listed file, b.dcprint holding RED, and charges its 2
        // units.
        host.press(1001);
        assertEquals(2, machine.getItem(0).getDamageValue());
        host.finish(machine);
        ItemStack sculpture = machine.getItem(1);
        assertTrue(sculpture.is(Printers.CUSTOM_PRINT.get()));
        // The sculpture item stores the model text under Dcprint in custom data and takes its
        // custom name from the model's name line.
        assertEquals(RED, sculpture.get(DataComponents.CUSTOM_DATA).copyTag().getStringOr("Dcprint", ""));
        assertEquals("Red cube", sculpture.get(DataComponents.CUSTOM_NAME).getString());

        BlockPos ground = new BlockPos(5, 63, 5), other = ground.offset(1, 0, 0);
        host.level.setBlock(ground, Blocks.STONE.defaultBlockState(), 3);
        host.level.setBlock(other, Blocks.STONE.defaultBlockState(), 3);
        // Placing a copy hands the stored text to the new SculptureEntity, while a plain custom
        // print with no data places one with empty text.
        host.useOn(ground, sculpture.copy());
        assertEquals(RED, ((SculptureEntity) host.level.getBlockEntity(ground.above())).text);
        host.useOn(other, new ItemStack(Printers.CUSTOM_PRINT.get()));
        assertEquals("", ((SculptureEntity) host.level.getBlockEntity(other.above())).text);
    }

    @Test
    void usbRefusalsTakeNothing() {
        MachineEntity machine = new Host().place(Printers.PRINTER.get());
        machine.setItem(7, Host.drive(Map.of("a.dcprint", BLUE, "b.dcprint", RED)));
        machine.setItem(0, Host.spool("red", 99));
        // 1000 and 1001 pick the first and second listed files, as above, and 1005 has no file.
        // Status 2 follows for 1005, status 3 for the blue model with only a red spool, and status
        // 4 for the red cube, which needs 2 units against 1 left.
        assertFalse(machine.start(1005));
        assertEquals(2, machine.status);
        assertFalse(machine.start(1000));
        assertEquals(3, machine.status);
        assertFalse(machine.start(1001));
        assertEquals(4, machine.status);
        assertEquals(99, machine.getItem(0).getDamageValue());
    }

    @Test
    void aDyesNeedSpreadsOverItsSpoolsInSlotOrder() {
        MachineEntity machine = new Host().place(Printers.MULTICOLOR.get());
        machine.setItem(7, Host.drive(Map.of("big.dcprint", Host.model("Big", 16, "e03030", "1".repeat(1200)))));
        machine.setItem(0, Host.spool("red", 20));
        machine.setItem(4, Host.spool("red", 0));
        assertTrue(machine.start(1000));
        assertTrue(machine.getItem(0).is(Printers.EMPTY_SPOOL.get()));
        assertEquals(70, machine.getItem(4).getDamageValue());
    }

    @Test
    void dcprintParsingRefusesMalformedText() {
        String ok = Host.model("Ok", "ffffff,000000", "12");
        // filled counts the non-empty voxels, here the 1 and the 2; CRLF line endings parse the
        // same way.
        assertEquals(2, Dcprint.parse(ok).filled());
        assertEquals(2, Dcprint.parse(ok.replace("\n", "\r\n")).filled());
        // Each variant breaks one rule and must parse to null: a wrong version; a missing,
        // duplicated or indented header line; a 19-character name or one containing a section
        // sign; a size of 9 or a size that is not a number; a palette that is empty, short or has
        // seventeen entries; a voxel digit past the two colours; no filled voxel; one voxel short;
        // or 12000 trailing characters.
        for (String bad : List.of(ok.replace("dcprint 1", "dcprint 2"), ok.replace("author test\n", ""), ok.replace("author test", "name Ok"),
                ok.replace("author", " author"), ok.replace("name Ok", "name " + "x".repeat(19)), ok.replace("name Ok", "name a\u00A7b"),
                ok.replace("size 8", "size 9"), ok.replace("size 8", "size x"), ok.replace("ffffff,000000", "ffffff,"),
                ok.replace("ffffff,000000", "fffff"), ok.replace("ffffff,000000", "ffffff,".repeat(16) + "ffffff"),
                ok.replace("12", "13"), ok.replace("12", "00"), ok.replace("12", "1"), ok + "x".repeat(12_000))) {
            assertNull(Dcprint.parse(bad), bad);
        }
    }

    @Test
    void dcprintCostTimeAndDyeShares() {
        // Nine filled voxels cost 2 units and take 15 s, while 100 voxels take 50 s.
        Dcprint nine = Dcprint.parse(Host.model("Nine", "40c040,e03030,c7423f", "111112222"));
        assertEquals(2, nine.cost());
        assertEquals(15, nine.seconds());
        assertEquals(50, Dcprint.parse(Host.model("Hundred", "ffffff", "1".repeat(100))).seconds());
        // nearestDyes maps each of the three palette entries to a dye index, and the second and
        // third share dye 14. Dye 13 carries the 2-unit need, and usedDyes marks both 13 and 14
        // but not dye 0.
        assertArrayEquals(new int[]{13, 14, 14}, nine.nearestDyes());
        assertEquals(2, nine.requiredUnits()[13]);
        assertEquals(0, nine.requiredUnits()[14]);
        assertTrue(nine.usedDyes()[13] && nine.usedDyes()[14] && !nine.usedDyes()[0]);
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void usbModelsRefuseOversizedOrForeignDrives() {
        // files returns nothing for an item that is not a drive, for 13 files, for two
        // 10000-character files and for a value that is not a string. The whole drive is refused
        // even where other entries would parse.
        assertEquals(List.of(), UsbModels.files(Host.spool("red", 0)));
        Map<String, String> many = new HashMap<>();
        for (int i = 0; i < 13; i++) many.put(i + ".dcprint", RED);
        assertEquals(List.of(), UsbModels.files(Host.drive(many)));
        assertEquals(List.of(), UsbModels.files(Host.drive(Map.of("a.dcprint", "x".repeat(10_000), "b.dcprint", "x".repeat(10_000)))));
        Map raw = new HashMap<>(Map.of("a.dcprint", RED));
        raw.put("b.dcprint", 7);
        assertEquals(List.of(), UsbModels.files(Host.drive(raw)));
        Map<String, String> names = Map.of("a.dcprint", RED, "B.dcprint", RED, "x".repeat(73) + ".dcprint", RED);
        // A name with 73 characters before .dcprint is dropped while the drive is still read.
        // Uppercase B sorts before lowercase a by character code.
        assertEquals(List.of("B.dcprint", "a.dcprint"), UsbModels.files(Host.drive(names)).stream().map(UsbModels.File::filename).toList());
    }
}
