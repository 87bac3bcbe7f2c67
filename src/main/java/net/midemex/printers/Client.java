/*
 * Registers client-side handlers on the mod event bus: block entity renderers for the machine and
 * the sculpture, the machine menu's screen, and announcement setup. The constructor only
 * subscribes, and the loader calls each handler when its event fires.
 */
package net.midemex.printers;

import dreamcraftnetwork.announcements.AnnouncementAPI;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

@Mod(value = "midemex3dprinters", dist = Dist.CLIENT)
public class Client {
	public Client(IEventBus bus) {
		bus.addListener(this::screens);
		bus.addListener(this::announcements);
		bus.addListener(this::renderers);
	}

	private void renderers(EntityRenderersEvent.RegisterRenderers event) {
		event.registerBlockEntityRenderer(Printers.MACHINE.get(), MachineRenderer::new);
		event.registerBlockEntityRenderer(Printers.SCULPTURE_BE.get(), SculptureRenderer::new);
	}

	private void announcements(FMLClientSetupEvent event) {
		// enqueueWork defers the call to the main thread instead of the parallel setup threads.
		event.enqueueWork(() -> AnnouncementAPI.initialize("midemex3dprinters"));
	}

	private void screens(RegisterMenuScreensEvent event) {
		event.register(Printers.MENU.get(), MachineScreen::new);
	}
}
