/*
 * Checks the filament processor's two jobs and the mod's wearable and usable items. Shredding, job
 * 0 with total 30, turns plastic into loose filament in slot 3. Winding, job 1 with total 10,
 * turns one loose filament and an empty spool into a full spool in slot 1. Both jobs end on
 * wall-clock time plus a tick. Shredding also gives the fumes effect to nearby players who have no
 * mask and are not in creative mode.
 */
package net.midemex.printers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

class ProcessorAndItemsTest {
    @Test
    void plasticShredsIntoLooseFilamentThatWindsAFullSpool() {
        Host host = new Host();
        MachineEntity processor = host.place(Printers.PROCESSOR.get());
        // A plastic block is set directly above the processor, and slot 0 holds two plastic items.
        host.level.setBlock(Host.ORIGIN.above(), Printers.PLASTIC.get("red").get().defaultBlockState(), 3);
        processor.setItem(0, new ItemStack(Printers.PLASTIC.get("red").get(), 2));
        // One tick removes the block above and starts shredding, while slot 0 still holds two.
        host.level.tick();
        assertTrue(host.level.getBlockState(Host.ORIGIN.above()).isAir());
        assertTrue(processor.job == 0 && processor.total == 30 && processor.getItem(0).getCount() == 2);
        host.finish(processor);
        // Finishing the shred leaves two loose red filament in slot 3.
        assertTrue(processor.getItem(3).is(Printers.LOOSE.get("red").get()) && processor.getItem(3).getCount() == 2);
        // With loose filament present, adding an empty spool makes the next tick start winding,
        // which uses one loose filament and the spool.
        processor.setItem(2, new ItemStack(Printers.EMPTY_SPOOL.get()));
        host.level.tick();
        assertTrue(processor.job == 1 && processor.total == 10 && processor.getItem(3).getCount() == 1 && processor.getItem(2).isEmpty());
        host.finish(processor);
        // The wound spool is red and undamaged, so it holds the full amount.
        assertTrue(processor.getItem(1).is(Printers.SPOOLS.get("red").get()) && processor.getItem(1).getDamageValue() == 0);

        // With slot 3 emptied, the next tick goes back to shredding, and slot 0 drops to one.
        processor.setItem(3, ItemStack.EMPTY);
        host.level.tick();
        assertTrue(processor.job == 0 && processor.getItem(0).getCount() == 1);
    }

    @Test
    void shreddingFumesHurtOnlyUnprotectedPlayersNearby() {
        Host host = new Host();
        host.place(Printers.PROCESSOR.get()).setItem(0, new ItemStack(Printers.PLASTIC.get("red").get()));
        ServerPlayer masked = new ServerPlayer(host.level), creative = new ServerPlayer(host.level), far = new ServerPlayer(host.level);
        masked.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Printers.MASK.get()));
        creative.creative = true;
        // far is moved to z 6, while the host player stays at z -2.5.
        far.setPos(0, 64, 6);
        host.level.entities.addAll(List.of(masked, creative, far));
        // After 41 ticks of shredding, only the host player has the fumes effect and has lost 2
        // health, from 20 to 18; the masked, creative and distant players are untouched.
        for (int tick = 0; tick < 41; tick++) host.level.tick();
        assertTrue(host.player.effects.containsKey(Printers.FUMES));
        assertEquals(18, host.player.health);
        for (ServerPlayer safe : List.of(masked, creative, far)) assertTrue(safe.effects.isEmpty() && safe.health == 20);
    }

    @Test
    void theGasMaskGoesOnAnEmptyHeadOnly() {
        Host host = new Host();
        host.player.inventory.setItem(0, new ItemStack(Printers.MASK.get()));
        // Using the mask with an empty head moves it from the hand to the head slot. With the head
        // already taken, the use fails and the hand keeps the mask.
        assertEquals(InteractionResult.SUCCESS, host.player.useItem(InteractionHand.MAIN_HAND));
        assertTrue(host.player.getItemBySlot(EquipmentSlot.HEAD).is(Printers.MASK.get()) && host.player.inventory.getItem(0).isEmpty());
        host.player.inventory.setItem(0, new ItemStack(Printers.MASK.get()));
        assertEquals(InteractionResult.FAIL, host.player.useItem(InteractionHand.MAIN_HAND));
        assertEquals(1, host.player.inventory.getItem(0).getCount());
    }

    @Test
    void theWhistleSoundsAndCoolsDown() {
        Host host = new Host();
        ItemStack whistle = new ItemStack(Printers.PRODUCTS.get("red_whistle").get());
        host.player.inventory.setItem(0, whistle);
        host.player.useItem(InteractionHand.MAIN_HAND);
        // One use plays the flute note block sound at the player's block position and sets a
        // 20-tick cooldown on the whistle.
        assertEquals(List.of("minecraft:block.note_block.flute at " + host.player.blockPosition()), host.level.sounds);
        assertEquals(20, host.player.getCooldowns().getRemaining(whistle));
    }

    @Test
    void theCanteenFillsAtWaterAndGivesDrinksUntilEmpty() {
        Host host = new Host();
        ItemStack canteen = new ItemStack(Printers.MULTIPRODUCTS.get("canteen").get());
        host.player.inventory.setItem(0, canteen);
        // Looking straight down with a water source at the player's position fills the canteen to
        // 4 drinks.
        host.player.xRot = 90;
        host.level.waterSources.add(host.player.blockPosition());
        host.player.useItem(InteractionHand.MAIN_HAND);
        assertEquals(4, canteen.get(DataComponents.CUSTOM_DATA).copyTag().getIntOr("Water", 0));
        host.level.waterSources.clear();
        // A drink away from water lowers the count to 3, gives regeneration, puts out the 100 fire
        // ticks and sets a 100-tick cooldown.
        host.player.remainingFireTicks = 100;
        host.player.useItem(InteractionHand.MAIN_HAND);
        assertEquals(3, canteen.get(DataComponents.CUSTOM_DATA).copyTag().getIntOr("Water", 0));
        assertTrue(host.player.effects.containsKey(MobEffects.REGENERATION) && host.player.remainingFireTicks == 0);
        assertEquals(100, host.player.getCooldowns().getRemaining(canteen));
        // Four more direct calls to Item.use take the canteen from 3 to 0 and then, once it is
        // empty, send the fill hint; the messages list all six in order.
        for (int drink = 0; drink < 4; drink++) canteen.getItem().use(host.level, host.player, InteractionHand.MAIN_HAND);
        assertEquals(List.of("Canteen filled: 4 drinks", "Water remaining: 3", "Water remaining: 2", "Water remaining: 1",
                "Water remaining: 0", "Right-click water to fill the canteen"), host.player.messages.stream().map(Component::getString).toList());
    }

    @Test
    void lampItemsPlaceLampBlocksThatGiveFullLight() {
        Host host = new Host();
        host.useOn(Host.GROUND, new ItemStack(Printers.PRODUCTS.get("red_printed_lamp").get()));
        BlockState lamp = host.level.getBlockState(Host.ORIGIN);
        assertTrue(lamp.is(Printers.LAMPS.get("red").get()));
        // A single-colour lamp item places that colour's lamp block with light level 15. The
        // multicolor lamp places a white lamp, here on top of the first one.
        assertEquals(15, lamp.getLightEmission());
        host.useOn(Host.ORIGIN, new ItemStack(Printers.MULTIPRODUCTS.get("printed_lamp").get()));
        assertTrue(host.level.getBlockState(Host.ORIGIN.above()).is(Printers.LAMPS.get("white").get()));
    }
}
