/*
 * Makes an item worn on the head; using it moves the held stack into an empty head slot and fails
 * when that slot is taken.
 */
package net.midemex.printers;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class MaskItem extends Item {
    public MaskItem(Properties properties) { super(properties); }
    public EquipmentSlot getEquipmentSlot(ItemStack stack) { return EquipmentSlot.HEAD; }
    /**
     * The head slot gets a copy, and the held stack is zeroed so the item moves rather than
     * duplicates.
     */
    public InteractionResult use(Level level, Player player, InteractionHand hand) { ItemStack stack = player.getItemInHand(hand); if (player.getItemBySlot(EquipmentSlot.HEAD).isEmpty()) { player.setItemSlot(EquipmentSlot.HEAD, stack.copy()); stack.setCount(0); return InteractionResult.SUCCESS; } return InteractionResult.FAIL; }
}
