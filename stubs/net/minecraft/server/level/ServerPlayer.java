// Stand-in host (stubs/): the real game can't be had here; what the game does when a player opens a menu, uses an item on a
// block or uses an item in the air. With a client started for this player, the client copy of the
// menu is made by the menu type's factory and its registered screen opened.
package net.minecraft.server.level;

import java.util.OptionalInt;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class ServerPlayer extends Player {
    private int containerCounter;

    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    public OptionalInt openMenu(MenuProvider provider) {
        containerCounter = containerCounter % 100 + 1;
        containerMenu = provider.createMenu(containerCounter, inventory, this);
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft != null && minecraft.player == this) minecraft.openMenuScreen(containerMenu, provider.getDisplayName());
        return OptionalInt.of(containerCounter);
    }

    public InteractionResult useItemOn(InteractionHand hand, BlockHitResult hit) {
        ItemStack stack = getItemInHand(hand);
        BlockState state = level.getBlockState(hit.getBlockPos());
        InteractionResult result = stack.isEmpty() ? InteractionResult.TRY_WITH_EMPTY_HAND : state.useItemOn(stack, level, this, hand, hit);
        if (result == InteractionResult.TRY_WITH_EMPTY_HAND) result = state.useWithoutItem(level, this, hit);
        return result != InteractionResult.PASS || stack.isEmpty() ? result : stack.getItem().useOn(new UseOnContext(this, hand, hit));
    }

    public InteractionResult useItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (stack.isEmpty() || getCooldowns().isOnCooldown(stack)) return InteractionResult.PASS;
        return stack.getItem().use(level, this, hand);
    }
}
