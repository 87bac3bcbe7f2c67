// Stand-in host (stubs/): the real game can't be had here; client setup; enqueued work runs at once on the loading thread.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

public class FMLClientSetupEvent extends Event {
    public void enqueueWork(Runnable work) {
        work.run();
    }
}
