/*
 * Checks that loading the mod registers the expected numbers of blocks and items and the named
 * block entity types, menu, effect and creative tab under the mod's namespace. It also checks that
 * the tab lists every mod item and that the client side has a renderer for each block entity type
 * and a screen for the menu.
 */
package net.midemex.printers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import java.util.List;
import java.util.stream.StreamSupport;

import org.junit.jupiter.api.Test;

import dreamcraftnetwork.announcements.AnnouncementAPI;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

class LoadTest {
    static <T> List<String> ours(Registry<T> registry) {
        // Keeps only ids in the mod's namespace and returns their paths in the registry's own
        // order, which the list comparisons below rely on.
        return registry.keySet().stream().filter(id -> id.namespace().equals(Printers.ID)).map(id -> id.path()).toList();
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void loadRegistersEverythingAndTheClientParts() {
        Host host = new Host();
        assertEquals(39, ours(BuiltInRegistries.BLOCK).size());
        assertEquals(598, ours(BuiltInRegistries.ITEM).size());
        assertEquals(List.of("sculpture", "machine"), ours(BuiltInRegistries.BLOCK_ENTITY_TYPE));
        assertEquals(List.of("machine"), ours(BuiltInRegistries.MENU));
        assertEquals(List.of("toxic_fumes"), ours(BuiltInRegistries.MOB_EFFECT));
        assertEquals(List.of("printers"), ours(BuiltInRegistries.CREATIVE_MODE_TAB));

        // The tab is fetched through the id of the first entry of TABS, the only tab the mod
        // registers according to the check above.
        CreativeModeTab tab = (CreativeModeTab) BuiltInRegistries.CREATIVE_MODE_TAB.getValue(Printers.TABS.getEntries().iterator().next().getId());
        List<Item> registered = StreamSupport.stream(BuiltInRegistries.ITEM.spliterator(), false)
                .filter(item -> BuiltInRegistries.ITEM.getKey(item).namespace().equals(Printers.ID)).toList();
        // The tab must list every mod item exactly once and in registry order, with nothing extra
        // and nothing missing.
        assertEquals(registered, tab.getDisplayItems().stream().map(ItemStack::getItem).toList());

        Minecraft client = Minecraft.getInstance();
        // The providers are created with an empty Context only to check the concrete renderer
        // class, not to draw.
        assertInstanceOf(MachineRenderer.class, client.renderers.get(Printers.MACHINE.get()).create(new BlockEntityRendererProvider.Context()));
        assertInstanceOf(SculptureRenderer.class, client.renderers.get(Printers.SCULPTURE_BE.get()).create(new BlockEntityRendererProvider.Context()));
        MachineMenu menu = Printers.MENU.get().create(1, host.player.inventory);
        // The screen factory registered for the menu type is cast to ScreenConstructor and must
        // build a MachineScreen for a freshly created menu.
        assertInstanceOf(MachineScreen.class, ((RegisterMenuScreensEvent.ScreenConstructor) client.screens.get(Printers.MENU.get()))
                .create(menu, host.player.inventory, Component.literal("t")));
        // Loading also sets the announcement API's modId to the mod ID.
        assertEquals(Printers.ID, AnnouncementAPI.modId);
    }
}
