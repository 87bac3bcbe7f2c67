/*
 * Runs one block of a machine that acts as a 3D printer, a multicolor printer or a filament
 * processor, depending on which block its state belongs to. Menu buttons call start, which checks
 * the slots, spends spool durability up front and records a timed job. tick then counts that job
 * down against wall-clock time and puts the finished item in an output slot; on a processor it
 * also starts shredding and spooling jobs by itself. Every setChanged pushes the full saved state
 * to clients, and data passes kind, job, remaining, total and status to the open menu.
 */
package net.midemex.printers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class MachineEntity extends BlockEntity implements Container, MenuProvider {
    /**
     * Slot layout as used below: 0 holds a spool (printer) or plastic (processor), 1 is the
     * finished output, 2 an empty spool, 3 loose filament, 4 to 6 extra multicolor spools, and 7 a
     * drive with custom files.
     */
    public final NonNullList<ItemStack> items = NonNullList.withSize(8, ItemStack.EMPTY);
    public String customText = "";
    public boolean lastCustom = false;
    /**
     * Holds the result of the last start attempt and is reset to 0 on each call; it is not saved,
     * so it reads 0 after a reload.
     */
    public int status = 0;
    /**
     * Four indexes into Printers.COLORS taken from the loaded spools; makePrint applies them only
     * when the last print was multicolor.
     */
    public int[] palette = {0, 0, 0, 0};
    public int pattern = 0;
    public boolean lastMulti = false;
    public int lastPrint = 0;
    /**
     * Set to -1 when idle. Otherwise it holds the print index for a standard printer job, 0 for a
     * custom print, and on a processor 0 for shredding and 1 for spooling.
     */
    public int job = -1;
    public int remaining = 0;
    public int total = 0;
    /**
     * Wall-clock end time in milliseconds, so a job's time keeps passing even while the block is
     * not ticking.
     */
    public long finish = 0L;
    public String color = "white";
    /**
     * Five values shared with the menu: index 0 is the kind (0 processor, 1 printer, 2
     * multicolor), followed by job, remaining, total and status; only indexes 1 to 3 can be
     * written back.
     */
    public final ContainerData data = new ContainerData() {
        @Override
        public int get(int i) {
            return switch (i) {
                case 0 -> (isMulticolor() ? 2 : isPrinter() ? 1 : 0);
                case 1 -> job;
                case 2 -> remaining;
                case 3 -> total;
                case 4 -> status;
                default -> 0;
            };
        }

        public void set(int i, int v) {
            if (i == 1) {
                job = v;
            } else if (i == 2) {
                remaining = v;
            } else if (i == 3) {
                total = v;
            }
        }

        public int getCount() {
            return 5;
        }
    };

    public MachineEntity(BlockPos pos, BlockState state) {
        super(Printers.MACHINE.get(), pos, state);
    }

    /**
     * Multicolor blocks also count as printers, so every printer-only check covers both.
     */
    public boolean isPrinter() {
        return getBlockState().is(Printers.PRINTER.get()) || isMulticolor();
    }

    public boolean isMulticolor() {
        return getBlockState().is(Printers.MULTICOLOR.get());
    }

    /**
     * Status 1 means busy, not a printer or output occupied, 3 means no spool in slot 0 and 4 means
     * too little filament. Every check runs before any spool is touched, so a refused start
     * consumes nothing.
     */
    public boolean start(int buttonId) {
        status = 0;
        // Ids from 1000 pick a file on the drive; below that the hundreds give the pattern and the rest the print
        if (buttonId >= 1000) {
            return startCustom(buttonId - 1000);
        }
        // Example: id 207 gives mode 2 and print 7.
        int print = buttonId % 100;
        int mode = buttonId / 100;
        // A pattern mode on a plain printer is refused with status left at 0.
        if (mode < 0 || mode > 2 || !isMulticolor() && mode != 0) {
            return false;
        }
        if (!isPrinter() || print < 0 || print >= Printers.PRINTS.length || job != -1 || !items.get(1).isEmpty()) {
            status = 1;
            return false;
        }
        String printColor = Printers.color(items.get(0), Printers.SPOOLS);
        if (printColor == null) {
            status = 3;
            return false;
        }
        // Slot 0 always qualifies here because printColor was non-null, so usable is at least 1
        // and the divisions below never divide by zero.
        int[] colorSlots = isMulticolor() ? new int[]{0, 4, 5, 6} : new int[]{0};
        List<Integer> usableSlots = new ArrayList<>();
        for (int slot : colorSlots) {
            if (Printers.color(items.get(slot), Printers.SPOOLS) != null) {
                usableSlots.add(slot);
            }
        }
        int usable = usableSlots.size();
        // Split the print cost evenly over the loaded spools
        int[] required = new int[usable];
        for (int slot = 0; slot < usable; slot++) {
            // Example: a cost of 10 over 3 spools gives 4, 3 and 3, because the first cost %
            // usable spools each take one extra unit.
            required[slot] = Printers.COST[print] / usable + (slot < Printers.COST[print] % usable ? 1 : 0);
            // A spool's remaining filament is 100 minus its damage.
            if (100 - items.get(usableSlots.get(slot)).getDamageValue() < required[slot]) {
                status = 4;
                return false;
            }
        }
        lastCustom = false;
        customText = "";
        color = printColor;
        pattern = mode;
        lastMulti = isMulticolor();
        // The palette always gets four entries, cycling over the usable spools. With spools in
        // slots 0, 4 and 5, it takes the colors of slots 0, 4, 5 and then 0 again.
        for (int slot = 0; slot < 4; slot++) {
            String dyeColor = Printers.color(items.get(usableSlots.get(slot % usable)), Printers.SPOOLS);
            palette[slot] = Arrays.asList(Printers.COLORS).indexOf(dyeColor);
        }
        for (int slot = 0; slot < usable; slot++) {
            ItemStack spool = items.get(usableSlots.get(slot));
            int damage = spool.getDamageValue() + required[slot];
            // A spool used up to 100 or beyond is replaced with an empty spool instead of keeping
            // the full damage.
            if (damage >= 100) {
                items.set(usableSlots.get(slot), new ItemStack(Printers.EMPTY_SPOOL.get()));
            } else {
                spool.setDamageValue(damage);
            }
        }
        lastPrint = print;
        job = print;
        total = Printers.SECONDS[print];
        remaining = total;
        // Uses wall-clock time rather than game ticks; tick derives remaining from this value.
        finish = System.currentTimeMillis() + total * 1000L;
        setChanged();
        return true;
    }

    public static void tick(Level level, BlockPos pos, BlockState state, MachineEntity entity) {
        // Once a second while a job runs, state is pushed to clients, so the countdown moves even
        // when nothing else changes.
        if (level.getGameTime() % 20L == 0L && entity.job != -1) {
            entity.sync();
        }
        // Only the main part of the block runs the machine
        if (state.getValue(MachineBlock.PART) != 0) {
            return;
        }
        if (entity.job != -1) {
            // Rounds up: with 1500 ms left, (1500 + 999) / 1000 gives 2, so 0 appears only once
            // finish has passed.
            entity.remaining = (int) Math.max(0L, (entity.finish - System.currentTimeMillis() + 999L) / 1000L);
            if (entity.remaining == 0) {
                if (entity.isPrinter()) {
                    // If the output is occupied, job stays set and this check repeats every tick
                    // until the slot is cleared.
                    if (entity.items.get(1).isEmpty()) {
                        entity.items.set(1, entity.makePrint(entity.job));
                        entity.job = -1;
                    }
                } else if (entity.job == 1) {
                    if (entity.items.get(1).isEmpty()) {
                        entity.items.set(1, new ItemStack(Printers.SPOOLS.get(entity.color).get()));
                        entity.job = -1;
                    }
                } else {
                    // Shredding yields two loose filament. They stack onto slot 3 only if it holds
                    // at most 62, which keeps the stack at 64 or below.
                    ItemStack result = new ItemStack(Printers.LOOSE.get(entity.color).get(), 2);
                    if (entity.items.get(3).isEmpty()) {
                        entity.items.set(3, result);
                        entity.job = -1;
                    } else if (ItemStack.isSameItemSameComponents(entity.items.get(3), result) && entity.items.get(3).getCount() <= 62) {
                        entity.items.get(3).grow(2);
                        entity.job = -1;
                    }
                }
                entity.setChanged();
            }
            // While shredding, once a second, players within 4 blocks of the block's box get 80
            // ticks of fumes unless they wear the mask or are in creative or spectator. The effect
            // outlasts the interval, so it stays on.
            if (!entity.isPrinter() && entity.job == 0 && level.getGameTime() % 20L == 0L) {
                for (Player player : level.getEntitiesOfClass(Player.class, new AABB(pos).inflate(4.0))) {
                    if (!player.getItemBySlot(EquipmentSlot.HEAD).is(Printers.MASK.get()) && !player.isCreative() && !player.isSpectator()) {
                        player.addEffect(new MobEffectInstance(Printers.FUMES, 80, 0));
                    }
                }
            }
        }
        if (!entity.isPrinter()) {
            // An idle processor with an empty loose slot starts a 30-second shred. A matching
            // plastic block placed on top is used first and removed from the world; only if there
            // is none does it take one item from slot 0.
            if (entity.job == -1 && entity.items.get(3).isEmpty()) {
                String shredded = null;
                for (var entry : Printers.PLASTIC.entrySet()) {
                    if (level.getBlockState(pos.above()).is(entry.getValue().get())) {
                        shredded = entry.getKey();
                        level.removeBlock(pos.above(), false);
                        break;
                    }
                }
                if (shredded == null) {
                    for (var entry : Printers.PLASTIC.entrySet()) {
                        if (entity.items.get(0).is(entry.getValue().get().asItem())) {
                            shredded = entry.getKey();
                            entity.items.get(0).shrink(1);
                            break;
                        }
                    }
                }
                if (shredded != null && (entity.items.get(3).isEmpty() || entity.items.get(3).is(Printers.LOOSE.get(shredded).get()))) {
                    entity.color = shredded;
                    entity.job = 0;
                    entity.total = 30;
                    entity.remaining = 30;
                    entity.finish = System.currentTimeMillis() + 30000L;
                    entity.setChanged();
                }
            }
            String spoolColor = Printers.color(entity.items.get(3), Printers.LOOSE);
            // Spooling uses one loose filament and one empty spool and runs 10 seconds. Because it
            // needs job -1, it cannot start in the same tick as a shred begun above, but a shred's
            // output can feed it once that shred is done.
            if (spoolColor != null && entity.items.get(2).is(Printers.EMPTY_SPOOL.get()) && entity.items.get(1).isEmpty() && entity.job == -1) {
                entity.items.get(3).shrink(1);
                entity.items.get(2).shrink(1);
                entity.color = spoolColor;
                entity.job = 1;
                entity.total = 10;
                entity.remaining = 10;
                entity.finish = System.currentTimeMillis() + 10000L;
                entity.setChanged();
            }
        }
    }

    public ItemStack makePrint(int print) {
        // A custom print stores its file text under the Dcprint key and is named after the parsed
        // model.
        if (lastCustom) {
            ItemStack item = new ItemStack(Printers.CUSTOM_PRINT.get());
            CompoundTag tag = new CompoundTag();
            tag.putString("Dcprint", customText);
            item.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
            item.set(DataComponents.CUSTOM_NAME, Component.literal(Dcprint.parse(customText).name()));
            return item;
        }
        // Multicolor products are looked up by print name alone and then colored by palette and
        // pattern. Single-color products use a key of the color, an underscore and the print name.
        ItemStack item = new ItemStack(lastMulti ? Printers.MULTIPRODUCTS.get(Printers.PRINTS[print]).get() : Printers.PRODUCTS.get(color + "_" + Printers.PRINTS[print]).get());
        if (lastMulti) {
            PaletteData.apply(item, palette, pattern);
        }
        return item;
    }

    public boolean startCustom(int index) {
        status = 0;
        if (!isPrinter() || job != -1 || !items.get(1).isEmpty()) {
            status = 1;
            return false;
        }
        // Files are read from the drive in slot 7, and an index outside that list gives status 2.
        List<UsbModels.File> catalog = UsbModels.files(items.get(7));
        if (index < 0 || index >= catalog.size()) {
            status = 2;
            return false;
        }
        UsbModels.File file = catalog.get(index);
        Dcprint model = file.model();
        int[] needed = model.requiredUnits();
        boolean[] used = model.usedDyes();
        int[] colorSlots = isMulticolor() ? new int[]{0, 4, 5, 6} : new int[]{0};
        // Indexed by container slot, so only slots 0 and 4 to 6 ever receive an amount.
        int[] take = new int[8];
        // First pass: each dye the model uses needs at least one loaded spool of that dye, and the
        // dye's whole need is placed on the first such slot.
        for (int dye = 0; dye < 16; dye++) {
            if (!used[dye]) {
                continue;
            }
            int spoolSlot = -1;
            for (int slot : colorSlots) {
                String spool = Printers.color(items.get(slot), Printers.SPOOLS);
                if (spool != null && Arrays.asList(Printers.COLORS).indexOf(spool) == dye) {
                    spoolSlot = slot;
                    break;
                }
            }
            if (spoolSlot < 0) {
                status = 3;
                return false;
            }
            take[spoolSlot] = needed[dye];
        }
        // Spread each dye's need over all spools of that dye
        for (int dye = 0; dye < 16; dye++) {
            int amount = 0;
            List<Integer> available = new ArrayList<>();
            for (int slot : colorSlots) {
                String spool = Printers.color(items.get(slot), Printers.SPOOLS);
                if (spool != null && Arrays.asList(Printers.COLORS).indexOf(spool) == dye) {
                    amount += take[slot];
                    take[slot] = 0;
                    available.add(slot);
                }
            }
            // Spools are filled greedily in slot order. Example: 150 units of one dye over spools
            // with 80 and 100 left takes 80 and then 70, while 190 units would leave 10 and fail
            // with status 4.
            for (int slot : available) {
                int fill = Math.min(amount, 100 - items.get(slot).getDamageValue());
                take[slot] = fill;
                amount -= fill;
            }
            if (amount > 0) {
                status = 4;
                return false;
            }
        }
        // Spools are spent only after every dye has passed, so a refused custom job costs nothing.
        for (int slot : colorSlots) {
            if (take[slot] <= 0) {
                continue;
            }
            ItemStack spool = items.get(slot);
            int damage = spool.getDamageValue() + take[slot];
            if (damage >= 100) {
                items.set(slot, new ItemStack(Printers.EMPTY_SPOOL.get()));
            } else {
                spool.setDamageValue(damage);
            }
        }
        customText = file.text();
        lastCustom = true;
        // Clearing lastMulti leaves makePrint on the custom branch through lastCustom; job 0 here
        // only marks the printer as busy.
        lastMulti = false;
        job = 0;
        total = model.seconds();
        remaining = total;
        finish = System.currentTimeMillis() + total * 1000L;
        setChanged();
        return true;
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        // remaining and status are not written; the next tick recomputes remaining from finish.
        super.saveAdditional(output);
        ContainerHelper.saveAllItems(output, items);
        output.putString("CustomText", customText);
        output.putBoolean("Custom", lastCustom);
        output.putIntArray("Palette", palette);
        output.putInt("Pattern", pattern);
        output.putBoolean("Multi", lastMulti);
        output.putInt("LastPrint", lastPrint);
        output.putInt("Job", job);
        output.putInt("Total", total);
        output.putLong("Finish", finish);
        output.putString("Color", color);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        ContainerHelper.loadAllItems(input, items);
        customText = input.getStringOr("CustomText", "");
        lastCustom = input.getBooleanOr("Custom", false);
        palette = input.getIntArray("Palette").orElse(new int[]{0, 0, 0, 0});
        pattern = input.getIntOr("Pattern", 0);
        lastMulti = input.getBooleanOr("Multi", false);
        // A palette of any other length falls back to four zeros, because start writes indexes 0
        // to 3.
        if (palette.length != 4) {
            palette = new int[]{0, 0, 0, 0};
        }
        lastPrint = input.getIntOr("LastPrint", 0);
        job = input.getIntOr("Job", -1);
        total = input.getIntOr("Total", 0);
        finish = input.getLongOr("Finish", 0L);
        color = input.getStringOr("Color", "white");
        // An unknown color reverts to white so that lookups keyed by color, such as
        // SPOOLS.get(color), find an entry.
        if (!Printers.SPOOLS.containsKey(color)) {
            color = "white";
        }
        // Saved custom text that no longer parses cancels the job, since makePrint needs the
        // parsed model's name.
        if (lastCustom && Dcprint.parse(customText) == null) {
            lastCustom = false;
            job = -1;
        }
    }

    @Override
    public void preRemoveSideEffects(BlockPos pos, BlockState state) {
        // Only the main part drops its inventory, matching tick, which runs the machine only
        // there.
        if (getBlockState().getValue(MachineBlock.PART) == 0) {
            Containers.dropContents(level, worldPosition, this);
        }
        super.preRemoveSideEffects(pos, state);
    }

    public void sync() {
        // Only the server sends. The update uses getUpdatePacket, whose tag is the full saved
        // state.
        if (level != null && !level.isClientSide()) {
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_ALL);
        }
    }

    @Override
    public void setChanged() {
        super.setChanged();
        sync();
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        return saveWithoutMetadata(registries);
    }

    @Override
    public Component getDisplayName() {
        return Component.literal(isMulticolor() ? "Midemex Multicolor Printer" : isPrinter() ? "Midemex 3D Printer" : "Filament Processor");
    }

    /**
     * The menu receives the live container and data, so slot and number changes show while it is
     * open.
     */
    public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
        return new MachineMenu(id, inventory, this, data);
    }

    public int getContainerSize() {
        return 8;
    }

    public boolean isEmpty() {
        return items.stream().allMatch(ItemStack::isEmpty);
    }

    public ItemStack getItem(int slot) {
        return items.get(slot);
    }

    public ItemStack removeItem(int slot, int amount) {
        ItemStack result = ContainerHelper.removeItem(items, slot, amount);
        setChanged();
        return result;
    }

    public ItemStack removeItemNoUpdate(int slot) {
        return ContainerHelper.takeItem(items, slot);
    }

    public void setItem(int slot, ItemStack item) {
        items.set(slot, item);
        // The clamp runs after storing, and because the stored stack is the same object, the clamp
        // applies to it.
        item.setCount(Math.min(item.getCount(), item.getMaxStackSize()));
        setChanged();
    }

    public boolean stillValid(Player player) {
        // 64.0 is 8 blocks squared.
        return level.getBlockEntity(worldPosition) == this && player.distanceToSqr(Vec3.atCenterOf(worldPosition)) < 64.0;
    }

    public void clearContent() {
        items.clear();
    }
}
