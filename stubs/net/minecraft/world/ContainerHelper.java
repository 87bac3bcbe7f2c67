// Stand-in host (stubs/): the real game can't be had here; slot helpers; saved items are kept as copies in the tag.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class ContainerHelper {
    public static ItemStack removeItem(List<ItemStack> items, int slot, int amount) {
        return slot >= 0 && slot < items.size() && amount > 0 ? items.get(slot).split(amount) : ItemStack.EMPTY;
    }

    public static ItemStack takeItem(List<ItemStack> items, int slot) {
        return slot >= 0 && slot < items.size() ? items.set(slot, ItemStack.EMPTY) : ItemStack.EMPTY;
    }

    /**
     * Keeps copies of all stacks, empty ones included, by list position, where the game encodes
     * only non-empty stacks with their slot numbers.
     */
    public static void saveAllItems(ValueOutput output, List<ItemStack> items) {
        List<ItemStack> saved = new ArrayList<>();
        for (ItemStack stack : items) saved.add(stack.copy());
        output.put("Items", saved);
    }

    public static void loadAllItems(ValueInput input, List<ItemStack> items) {
        if (!(input.get("Items") instanceof List<?> saved)) return;
        for (int slot = 0; slot < Math.min(items.size(), saved.size()); slot++) items.set(slot, ((ItemStack) saved.get(slot)).copy());
    }
}
