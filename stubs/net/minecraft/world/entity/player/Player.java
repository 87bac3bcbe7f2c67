// Stand-in host (stubs/): the real game can't be had here; a player; the messages sent to it stay readable.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public final Inventory inventory = new Inventory(this);
    public final List<Component> messages = new ArrayList<>();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    public AbstractContainerMenu containerMenu;
    /**
     * Both flags are plain fields set directly; the game derives creative and spectator from the
     * player's game mode.
     */
    public boolean creative, spectator;

    public Player(Level level) {
        super(level);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelectedItem() : getItemBySlot(EquipmentSlot.OFFHAND);
    }

    public boolean isCreative() {
        return creative;
    }

    public boolean isSpectator() {
        return spectator;
    }

    public ItemCooldowns getCooldowns() {
        return cooldowns;
    }

    public void sendOverlayMessage(Component message) {
        messages.add(message);
    }
}
