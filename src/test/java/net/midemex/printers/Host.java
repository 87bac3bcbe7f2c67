/*
 * Sets up the shared test world. The static block loads the mod through Printers, Client and
 * FlashDrives once per test run. Each Host is a fresh ServerLevel with stone at GROUND and a
 * player at (0.5, 64, -2.5), who is also made the client's player. Tests place and open machines
 * through useOn, which always clicks the top face, so a machine placed on GROUND lands at ORIGIN.
 * The static helpers build spools, flash drives and .dcprint text to put into slots.
 */
package net.midemex.printers;

import java.util.Map;

import dreamcraftcomputers.FlashDrives;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModLoader;

/** Loads the mod once as a client; each instance is a new level with a player beside the origin. */
class Host {
    static final BlockPos GROUND = new BlockPos(0, 63, 0), ORIGIN = GROUND.above();

    static {
        try {
            // A reflective failure is rethrown unchecked, so Host's class initialisation fails and
            // every test using Host errors out instead of running without the mod.
            ModLoader.load(true, Printers.class, Client.class, FlashDrives.class);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    final ServerLevel level = new ServerLevel();
    final ServerPlayer player = new ServerPlayer(level);

    Host() {
        player.setPos(0.5, 64, -2.5);
        level.addFreshEntity(player);
        // The client singleton is shared by all Hosts, so its player is replaced and any screen
        // left open by an earlier test is closed.
        Minecraft.getInstance().player = player;
        Minecraft.getInstance().setScreen(null);
        level.setBlock(GROUND, Blocks.STONE.defaultBlockState(), 3);
    }

    InteractionResult useOn(BlockPos pos, ItemStack held) {
        // Hotbar slot 0 is overwritten, so the held stack replaces whatever was there; open passes
        // an empty hand so that the use opens the block instead of placing anything.
        player.inventory.setItem(0, held);
        // The hit is at the block centre on its UP face, which is why placed blocks go to
        // pos.above().
        return player.useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos));
    }

    MachineEntity place(ItemLike machine) {
        useOn(GROUND, new ItemStack(machine));
        // Casts without a check: every kind placed in these tests, the processor included, has a
        // MachineEntity at ORIGIN.
        return (MachineEntity) level.getBlockEntity(ORIGIN);
    }

    MachineMenu open(BlockPos pos) {
        useOn(pos, ItemStack.EMPTY);
        return (MachineMenu) player.containerMenu;
    }

    void press(int button) {
        // Sends a numeric button id for the open menu through the client's game mode.
        Minecraft.getInstance().gameMode.handleInventoryButtonClick(player.containerMenu.containerId, button);
    }

    /** Lets the machine's wall-clock finish pass, then ticks once. */
    void finish(MachineEntity machine) {
        // Sets finish one millisecond in the past, so any check against the current time is
        // already due when the tick runs.
        machine.finish = System.currentTimeMillis() - 1;
        level.tick();
    }

    long dropped(ItemLike item) {
        // Counts dropped item entities, not items, so one stack of several still counts once.
        return level.entities.stream().filter(e -> e instanceof ItemEntity drop && drop.getItem().is(item.asItem())).count();
    }

    static ItemStack spool(String colour, int damage) {
        ItemStack spool = new ItemStack(Printers.SPOOLS.get(colour).get());
        // Damage is the spool's used amount; the printing tests pass values such as 97 to leave
        // exactly 3 units.
        spool.setDamageValue(damage);
        return spool;
    }

    static ItemStack drive(Map<String, String> files) {
        ItemStack drive = new ItemStack(FlashDrives.FLASH_DRIVE.get());
        drive.set(FlashDrives.DRIVE_FILES.get(), files);
        return drive;
    }

    /** An 8 x 8 x 8 .dcprint whose voxels start with the given digits, the rest empty. */
    static String model(String name, String palette, String voxels) {
        return model(name, 8, palette, voxels);
    }

    static String model(String name, int size, String palette, String voxels) {
        // Pads voxels with '0' up to size³ characters: size 8 with "1" gives a 1 followed by 511
        // zeros. Voxels longer than size³ make the repeat count negative, and String.repeat
        // throws.
        return "dcprint 1\nname " + name + "\nauthor test\nsize " + size + "\npalette " + palette + "\nvoxels "
                + voxels + "0".repeat(size * size * size - voxels.length()) + "\n";
    }
}
