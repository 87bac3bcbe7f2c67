// Stand-in host (stubs/): the real game can't be had here; a menu of slots and data values; slot clicks carry a stack on the
// cursor, obey mayPlace and the stack size, and shift-clicks run quickMoveStack.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    private final List<ContainerData> dataSlots = new ArrayList<>();
    private final MenuType<?> menuType;
    public final int containerId;
    private ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    protected void addDataSlots(ContainerData data) {
        dataSlots.add(data);
    }

    public boolean clickMenuButton(Player player, int id) {
        return false;
    }

    public abstract ItemStack quickMoveStack(Player player, int slot);

    public abstract boolean stillValid(Player player);

    public void setCarried(ItemStack stack) {
        carried = stack;
    }

    public void clicked(int slotId, int button, ClickType type, Player player) {
        Slot slot = slots.get(slotId);
        ItemStack held = slot.getItem();
        if (type == ClickType.QUICK_MOVE) {
            quickMoveStack(player, slotId);
        } else if (carried.isEmpty()) {
            carried = slot.remove(held.getCount());
        } else if (slot.mayPlace(carried) && held.isEmpty()) {
            slot.set(carried.split(slot.getMaxStackSize(carried)));
        } else if (slot.mayPlace(carried) && ItemStack.isSameItemSameComponents(held, carried)) {
            mergeInto(slot, carried);
        }
    }

    /** Moves as much of the stack as fits onto the slot's matching stack; true if any moved. */
    private static boolean mergeInto(Slot slot, ItemStack stack) {
        ItemStack there = slot.getItem();
        int count = Math.min(stack.getCount(), slot.getMaxStackSize(there) - there.getCount());
        if (count <= 0) return false;
        there.grow(count);
        stack.shrink(count);
        slot.setChanged();
        return true;
    }

    /** Merges into matching stacks first, then fills empty slots that accept the stack. */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int step = 0; step < end - start && !stack.isEmpty(); step++) {
                Slot slot = slots.get(reverse ? end - 1 - step : start + step);
                ItemStack there = slot.getItem();
                if (pass == 0 && !there.isEmpty() && ItemStack.isSameItemSameComponents(stack, there)) {
                    moved |= mergeInto(slot, stack);
                } else if (pass == 1 && there.isEmpty() && slot.mayPlace(stack)) {
                    slot.set(stack.split(slot.getMaxStackSize(stack)));
                    moved = true;
                }
            }
        }
        return moved;
    }

    /** The client copy takes the server menu's slots and data values. */
    public void copyFrom(AbstractContainerMenu server) {
        for (int i = 0; i < slots.size(); i++) {
            Slot slot = slots.get(i), source = server.slots.get(i);
            if (slot.container != source.container) slot.set(source.getItem().copy());
        }
        for (int k = 0; k < dataSlots.size(); k++) {
            for (int i = 0; i < dataSlots.get(k).getCount(); i++) dataSlots.get(k).set(i, server.dataSlots.get(k).get(i));
        }
    }
}
