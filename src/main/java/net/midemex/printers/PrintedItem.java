/*
 * One item class whose behavior is picked by the kind string given at construction. Only "whistle"
 * and "canteen" act, and only on the server. The canteen keeps its drink count in the stack's
 * custom data under "Water" and rewrites it after every use.
 */
package net.midemex.printers;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class PrintedItem extends Item {
    private final String kind;
    public PrintedItem(String kind, Properties properties) { super(properties); this.kind = kind; }
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (!level.isClientSide()) {
            // A null player in playSound sends the flute sound to everyone nearby, including the
            // user; 20 ticks of cooldown follow.
            if (kind.equals("whistle")) { level.playSound(null, player.blockPosition(), SoundEvents.NOTE_BLOCK_FLUTE.value(), SoundSource.PLAYERS, 1.5F, 1.25F); player.getCooldowns().addCooldown(stack, 20); }
            else if (kind.equals("canteen")) { CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag(); int water = tag.getIntOr("Water", 0); BlockHitResult hit = getPlayerPOVHitResult(level, player, ClipContext.Fluid.SOURCE_ONLY); if (level.getFluidState(hit.getBlockPos()).is(FluidTags.WATER)) { water = 4; player.sendOverlayMessage(Component.literal("Canteen filled: 4 drinks")); } else if (water > 0) { water--; player.clearFire(); player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 60, 0)); player.getCooldowns().addCooldown(stack, 100); player.sendOverlayMessage(Component.literal("Water remaining: " + water)); } else player.sendOverlayMessage(Component.literal("Right-click water to fill the canteen")); tag.putInt("Water", water); stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag)); }
        }
        // Returned on both sides for every kind, including kinds with no branch above.
        return InteractionResult.SUCCESS;
    }
}
