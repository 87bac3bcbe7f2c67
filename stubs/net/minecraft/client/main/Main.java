// Stand-in host (stubs/): the example start. It plays the host and no more: it loads the mod and
// the flash-drive replacement as a client, builds a level with a player, places a printer, loads a
// red spool, opens the machine screen, presses the first catalog entry and "Print selected", ticks
// at game pace until the output slot fills, prints the output's id and saves the screen as a PNG.
package net.minecraft.client.main;

import java.io.File;
import java.util.Set;

import javax.imageio.ImageIO;

import dreamcraftcomputers.FlashDrives;
import net.midemex.printers.Client;
import net.midemex.printers.Printers;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModLoader;

public class Main {
    /**
     * The only argument read is an optional PNG path, not the game's launch options.
     */
    public static void main(String[] args) throws Exception {
        ModLoader.load(true, Printers.class, Client.class, FlashDrives.class);
        Minecraft minecraft = Minecraft.getInstance();
        System.out.println("Registered for " + Printers.ID + ": " + count(BuiltInRegistries.BLOCK.keySet()) + " blocks, "
                + count(BuiltInRegistries.ITEM.keySet()) + " items, block entity types " + BuiltInRegistries.BLOCK_ENTITY_TYPE.keySet()
                + ", menus " + BuiltInRegistries.MENU.keySet() + ", effects " + BuiltInRegistries.MOB_EFFECT.keySet()
                + ", creative tabs " + BuiltInRegistries.CREATIVE_MODE_TAB.keySet() + "; client: " + minecraft.renderers.size()
                + " block entity renderers, " + minecraft.screens.size() + " menu screen");

        ServerLevel level = new ServerLevel();
        ServerPlayer player = new ServerPlayer(level);
        player.setPos(0.5, 64, -2.5);
        level.addFreshEntity(player);
        minecraft.player = player;
        BlockPos ground = new BlockPos(0, 63, 0), printer = ground.above();
        level.setBlock(ground, Blocks.STONE.defaultBlockState(), 3);
        player.inventory.setItem(0, new ItemStack(Printers.PRINTER.get()));
        player.useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(ground), Direction.UP, ground));
        System.out.println("Placed " + level.getBlockState(printer).getBlock().asItem() + " at " + printer);

        player.inventory.setItem(1, new ItemStack(Printers.SPOOLS.get("red").get()));
        player.useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(printer), Direction.NORTH, printer));
        player.containerMenu.clicked(36, 0, ClickType.QUICK_MOVE, player);
        level.tick();
        Screen screen = minecraft.screen;
        System.out.println("Opened \"" + screen.getTitle().getString() + "\" with " + player.containerMenu.slots.get(0).getItem() + " in slot 0");
        press(screen, Printers.PRINTS[0].replace('_', ' '));
        press(screen, "Print selected");

        long started = System.currentTimeMillis();
        while (player.containerMenu.slots.get(1).getItem().isEmpty()) {
            level.tick();
            Thread.sleep(50);
        }
        System.out.println("Output after " + (System.currentTimeMillis() - started) / 1000 + " s: "
                + BuiltInRegistries.ITEM.getKey(player.containerMenu.slots.get(1).getItem().getItem()));

        GuiGraphicsExtractor gui = new GuiGraphicsExtractor(screen.width, screen.height);
        screen.extractRenderState(gui, 0, 0, 0);
        File png = new File(args.length > 0 ? args[0] : "target/machine-screen.png").getAbsoluteFile();
        png.getParentFile().mkdirs();
        ImageIO.write(gui.image, "png", png);
        System.out.println("Saved the screen to " + png);
    }

    private static long count(Set<Identifier> ids) {
        return ids.stream().filter(id -> id.namespace().equals(Printers.ID)).count();
    }

    /** Clicks the middle of the first button whose label contains the text. */
    public static void press(Screen screen, String label) {
        for (Button button : screen.children()) {
            if (button.visible && button.getMessage().getString().contains(label)) {
                screen.mouseClicked(button.x + button.width / 2.0, button.y + button.height / 2.0, 0);
                return;
            }
        }
        throw new IllegalStateException("No button " + label);
    }
}
