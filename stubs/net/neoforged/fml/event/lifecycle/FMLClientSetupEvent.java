// Stand-in for FML's FMLClientSetupEvent: work enqueued here runs once the event is done.
package net.neoforged.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import net.neoforged.bus.api.Event;

public class FMLClientSetupEvent extends Event {
	public final List<Runnable> work = new ArrayList<>();

	public void enqueueWork(Runnable runnable) {
		work.add(runnable);
	}
}
