/*
 * Builds the machine's screen from eight machine slots followed by 36 player slots. The kind value
 * in data decides which machine slots show and what each one accepts. The full constructor wraps a
 * MachineEntity and its data; the short one starts from an empty container and empty data, which
 * addDataSlots keeps in step. Button clicks go to MachineEntity.start, and shift-clicks move
 * stacks between the machine and player groups.
 */
package net.midemex.printers;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class MachineMenu extends AbstractContainerMenu {
    public final Container container;
    public final ContainerData data;

    public MachineMenu(int id, Inventory inventory) {
        this(id, inventory, new SimpleContainer(8), new SimpleContainerData(5));
    }

    public MachineMenu(int id, Inventory inventory, Container container, ContainerData data) {
        super(Printers.MENU.get(), id);
        this.container = container;
        this.data = data;
        for (int slot = 0; slot < 8; slot++) {
            final int index = slot;
            // The mode argument is ignored, so positions are fixed; unused slots are hidden by
            // isActive rather than moved.
            addSlot(new Slot(container, slot, slotX(slot, data.get(0)), slotY(slot, data.get(0))) {
                public boolean isActive() {
                    // 0 = processor, 1 = printer, 2 = multicolor printer
                    int kind = MachineMenu.this.data.get(0);
                    // A processor shows slots 0 to 3; printers show input 0, output 1 and drive 7,
                    // and multicolor printers also show 4 to 6.
                    return kind == 0 ? index <= 3 : index == 0 || index == 1 || index == 7 || kind == 2 && (index == 4 || index == 5 || index == 6);
                }

                public boolean mayPlace(ItemStack item) {
                    if (index == 1) {
                        return false;
                    }
                    if (index == 7) {
                        return MachineMenu.this.data.get(0) > 0 && UsbModels.isDrive(item);
                    }
                    if (MachineMenu.this.data.get(0) > 0) {
                        // On printers only spools are accepted, in slot 0 or, on a multicolor
                        // printer, in slots 4 to 6; slots 2 and 3 accept nothing.
                        return (index == 0 || MachineMenu.this.data.get(0) == 2 && index >= 4) && Printers.color(item, Printers.SPOOLS) != null;
                    }
                    return switch (index) {
                        case 0 -> Printers.PLASTIC.values().stream().anyMatch(block -> item.is(block.get().asItem()));
                        case 2 -> item.is(Printers.EMPTY_SPOOL.get());
                        case 3 -> Printers.color(item, Printers.LOOSE) != null;
                        default -> false;
                    };
                }
            });
        }
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                // Player main inventory starts at inventory index 9 and fills menu slots 8 to 34;
                // the hotbar follows as 35 to 43.
                addSlot(new Slot(inventory, column + row * 9 + 9, 89 + column * 18, 172 + row * 18));
            }
        }
        for (int column = 0; column < 9; column++) {
            addSlot(new Slot(inventory, column, 89 + column * 18, 230));
        }
        addDataSlots(data);
    }

    public static int slotX(int slot, int mode) {
        return switch (slot) {
            case 0, 3, 5 -> 190;
            case 1 -> 240;
            case 2, 4, 6 -> 266;
            case 7 -> 304;
            default -> -1000;
        };
    }

    public static int slotY(int slot, int mode) {
        return switch (slot) {
            case 0, 2, 4 -> 62;
            case 1, 7 -> 136;
            case 3, 5, 6 -> 94;
            default -> -1000;
        };
    }

    public boolean clickMenuButton(Player player, int id) {
        // Only a menu built around a MachineEntity can start jobs; one built on a plain container
        // returns false.
        return container instanceof MachineEntity machine && machine.stillValid(player) && machine.start(id);
    }

    public boolean stillValid(Player player) {
        return container.stillValid(player);
    }

    public ItemStack quickMoveStack(Player player, int slot) {
        Slot clickSlot = slots.get(slot);
        if (!clickSlot.hasItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack original = clickSlot.getItem().copy();
        if (slot >= 8) {
            boolean moved = false;
            // The drive slot is tried first, then the inputs. Slot 1 is left out because it only
            // takes output.
            for (int target : new int[]{7, 0, 2, 3, 4, 5, 6}) {
                if (slots.get(target).mayPlace(clickSlot.getItem()) && moveItemStackTo(clickSlot.getItem(), target, target + 1, false)) {
                    moved = true;
                    break;
                }
            }
            if (!moved) {
                return ItemStack.EMPTY;
            }
        } else if (!moveItemStackTo(clickSlot.getItem(), 8, 44, true)) {
            return ItemStack.EMPTY;
        }
        if (clickSlot.getItem().isEmpty()) {
            clickSlot.set(ItemStack.EMPTY);
        } else {
            clickSlot.setChanged();
        }
        return original;
    }
}
