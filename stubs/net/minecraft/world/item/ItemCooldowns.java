// Stand-in host (stubs/): the real game can't be had here; per-item cooldowns in ticks.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, Integer> ticks = new HashMap<>();

    public void addCooldown(ItemStack stack, int duration) {
        ticks.put(stack.getItem(), duration);
    }

    public boolean isOnCooldown(ItemStack stack) {
        return ticks.containsKey(stack.getItem());
    }

    public int getRemaining(ItemStack stack) {
        return ticks.getOrDefault(stack.getItem(), 0);
    }

    public void tick() {
        ticks.replaceAll((item, left) -> left - 1);
        ticks.values().removeIf(left -> left <= 0);
    }
}
