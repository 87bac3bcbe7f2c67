/*
 * Drives the machine screens and block renderers as the client sees them. Each screen test builds
 * a Host, places a machine, opens it and presses buttons by their visible label. draw then has the
 * open screen extract its render state into a fresh GuiGraphicsExtractor, whose collected texts
 * and image pixels are checked. boxes runs the renderer registered for a block entity through
 * state extraction and submission and turns the collected vertices into a box count, so the
 * renderer tests compare counts before and after changing the entity's fields.
 */
package net.midemex.printers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;

class ClientTest {
    /**
     * Reads whichever screen is open at call time, so it must follow an open or a press. With no
     * screen open, reading its width throws a NullPointerException. The extractor is sized to the
     * screen, so pixel coordinates read from its image are screen coordinates.
     */
    static GuiGraphicsExtractor draw() {
        Screen screen = Minecraft.getInstance().screen;
        GuiGraphicsExtractor gui = new GuiGraphicsExtractor(screen.width, screen.height);
        screen.extractRenderState(gui, 0, 0, 0);
        return gui;
    }

    /**
     * The target screen is also looked up at call time, so a press after a page or mode change
     * reaches the screen as it is then.
     */
    static void press(String label) {
        Main.press(Minecraft.getInstance().screen, label);
    }

    @Test
    void theCatalogPagesSelectsAndPrintsWithStatusAndProgress() {
        Host host = new Host();
        MachineEntity machine = host.place(Printers.PRINTER.get());
        machine.setItem(0, Host.spool("red", 0));
        host.open(Host.ORIGIN);
        // With an undamaged red spool in slot 0, the first of eight catalog pages lists star charm
        // and whistle with their seconds and units, and the spool appears as red and 100u.
        assertTrue(draw().texts.containsAll(List.of("star charm 15s 3u", "whistle 60s 12u", "Ready", "Page 1 / 8", "red", "100u")));
        press(">");
        assertTrue(draw().texts.containsAll(List.of("canteen 120s 25u", "Page 2 / 8")));
        press("<");
        // Goes back to page 1 before pressing gear; the selected entry is then drawn with a
        // leading "> ".
        press("gear");
        assertTrue(draw().texts.contains("> gear 40s 8u"));
        press("Print selected");
        // job holds the catalog index of the started print, here 2 for gear.
        assertEquals(2, machine.job);
        // Moving finish to 20 s ahead and then ticking makes the drawn status read the remaining
        // time as Printing: 20s.
        machine.finish = System.currentTimeMillis() + 20_000;
        host.level.tick();
        GuiGraphicsExtractor gui = draw();
        assertTrue(gui.texts.contains("Printing: 20s"));
        // Two pixels four columns apart on the same row must hold these two different colours when
        // 20 s of the 40 s gear print are left.
        assertEquals(0xFF40C9AA, gui.image.getRGB(148 + 184 + 70, 53 + 115));
        assertEquals(0xFF0D141B, gui.image.getRGB(148 + 184 + 74, 53 + 115));
        // After the job ends, the output and the spool slot are both emptied, so the next request
        // has a free output but no filament and the screen must say Missing color.
        host.finish(machine);
        machine.setItem(1, ItemStack.EMPTY);
        machine.setItem(0, ItemStack.EMPTY);
        host.level.tick();
        press("Print selected");
        host.level.tick();
        assertTrue(draw().texts.contains("Missing color"));
    }

    @Test
    void multicolorStylesAndUsbModelsShowWhatTheyNeed() {
        Host host = new Host();
        MachineEntity machine = host.place(Printers.MULTICOLOR.get());
        machine.setItem(0, Host.spool("red", 0));
        machine.setItem(7, Host.drive(Map.of("cube.dcprint", PrintingTest.RED)));
        host.open(Host.ORIGIN);
        // The style is pressed before the catalog entry, and starting the print stores it in
        // pattern, 1 for Stripe.
        press("Stripe");
        press("star charm");
        press("Print selected");
        assertEquals(1, machine.pattern);
        host.finish(machine);
        machine.setItem(1, ItemStack.EMPTY);
        // Damage 99 leaves one unit, less than the 2u the 16-voxel red cube needs, so the USB
        // entry shows a red need of 2 but the print is refused with Low filament.
        machine.setItem(0, Host.spool("red", 99));
        press("USB models");
        press("Red cube 15s 2u");
        host.level.tick();
        assertTrue(draw().texts.contains("red 2"));
        press("Print selected");
        host.level.tick();
        assertTrue(draw().texts.contains("Low filament"));
    }

    @Test
    void theProcessorScreenShowsItsHelpAndFourSlots() {
        Host host = new Host();
        host.open(host.place(Printers.PROCESSOR.get()).getBlockPos());
        assertTrue(draw().texts.containsAll(List.of("Filament Processor", "Load plastic here or", "Plastic", "Empty", "Loose", "Full")));
        MachineMenu copy = ((MachineScreen) Minecraft.getInstance().screen).getMenu();
        // Only the first four menu slots are active on the processor, matching its four labelled
        // slots; slots 4 to 7 are inactive.
        for (int slot = 0; slot < 8; slot++) assertEquals(slot <= 3, copy.slots.get(slot).isActive());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static int boxes(BlockEntity entity) {
        BlockEntityRenderer renderer = ((BlockEntityRendererProvider) Minecraft.getInstance().renderers.get(entity.getType()))
                .create(new BlockEntityRendererProvider.Context());
        BlockEntityRenderState state = renderer.createRenderState();
        renderer.extractRenderState(entity, state, 0, new Vec3(0, 0, 0), null);
        SubmitNodeCollector collector = new SubmitNodeCollector();
        renderer.submit(state, new PoseStack(), collector, new CameraRenderState());
        return collector.vertices.vertices.size() / 24;
    }

    @Test
    void theMachineRendererRevealsPrintsLayerByLayer() {
        Host host = new Host();
        MachineEntity machine = host.place(Printers.PRINTER.get());
        machine.setItem(0, Host.spool("red", 0));
        machine.start(0);
        machine.finish = System.currentTimeMillis() + 12_000;
        // The same started star charm is rendered 12 s and then 4.5 s before its 15 s finish, that
        // is 3 s and 10.5 s in. The 128 extra boxes equal 8 × 16, and every layer of the square
        // PrintPixels gives each print holds 16 pixels.
        int early = boxes(machine);
        machine.finish = System.currentTimeMillis() + 4_500;
        assertEquals(128, boxes(machine) - early);
        // With no job, the count is taken as a base. A lamp product in the output adds 3 boxes,
        // and a remembered custom print of the 16-voxel red cube adds 16.
        machine.job = -1;
        machine.lastPrint = 5;
        int idle = boxes(machine);
        machine.setItem(1, new ItemStack(Printers.PRODUCTS.get("red_printed_lamp").get()));
        assertEquals(3, boxes(machine) - idle);
        machine.lastCustom = true;
        machine.customText = PrintingTest.RED;
        assertEquals(16, boxes(machine) - idle);

        // An idle processor already draws 16 boxes; with a running job 0 of total 30 and 15 s
        // left, it draws 41.
        MachineEntity processor = new Host().place(Printers.PROCESSOR.get());
        assertEquals(16, boxes(processor));
        processor.job = 0;
        processor.total = 30;
        processor.finish = System.currentTimeMillis() + 15_000;
        assertEquals(41, boxes(processor));
    }

    @Test
    void theSculptureRendererDrawsOneBoxPerVoxel() {
        Host host = new Host();
        host.level.setBlock(Host.ORIGIN, Printers.SCULPTURE.get().defaultBlockState(), 3);
        SculptureEntity sculpture = (SculptureEntity) host.level.getBlockEntity(Host.ORIGIN);
        sculpture.text = PrintingTest.RED;
        // The red cube's 16 filled voxels give 16 boxes, one each. cube is then checked to pass
        // the box colour to every vertex it emits.
        assertEquals(16, boxes(sculpture));
        VertexConsumer vertices = new VertexConsumer();
        MachineRenderer.cube(new PoseStack().last(), vertices, new AnimationGeometry.Box(0, 0, 0, 1, 1, 1, 0xFFE03030));
        assertTrue(vertices.vertices.stream().allMatch(v -> v.color() == 0xFFE03030));
    }
}
