// Stand-in host (stubs/): the real game can't be had here; it constructs each @Mod class for the side with one mod bus and
// posts one register event per registry in the game's order, then the client events.
package net.neoforged.fml;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    private static IEventBus bus;

    /** Loads the mods once per process; a client load also starts the client. */
    public static synchronized void load(boolean client, Class<?>... mods) throws ReflectiveOperationException {
        if (bus != null) return;
        bus = BusBuilder.builder().build();
        Dist side = client ? Dist.CLIENT : Dist.DEDICATED_SERVER;
        for (Class<?> mod : mods) {
            if (Arrays.asList(mod.getAnnotation(Mod.class).dist()).contains(side)) mod.getConstructor(IEventBus.class).newInstance(bus);
        }
        for (Registry<?> registry : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.DATA_COMPONENT_TYPE,
                BuiltInRegistries.MOB_EFFECT, BuiltInRegistries.BLOCK_ENTITY_TYPE, BuiltInRegistries.MENU, BuiltInRegistries.CREATIVE_MODE_TAB)) {
            bus.post(new RegisterEvent(registry));
        }
        if (!client) return;
        Minecraft minecraft = Minecraft.start();
        minecraft.screens = bus.post(new RegisterMenuScreensEvent()).screens;
        minecraft.renderers = bus.post(new EntityRenderersEvent.RegisterRenderers()).renderers;
        bus.post(new FMLClientSetupEvent());
    }
}
