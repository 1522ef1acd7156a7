/*
 * Holds scheduled events as context-event pairs and acts as a synchronization guard. Critical
 * sections run while holding this store's monitor, so tasks passed through runCriticalSection
 * never overlap.
 */
package persistence;

import java.util.ArrayList;
import java.util.Map;

import store.CallbackTask;
import synchronization.SynchronizationGuard;
import transport.EventInternal;
import transport.TransportContext;

/** Keeps the scheduled events; its lock guards each critical section. */
public final class EventStore implements SynchronizationGuard {
    public final ArrayList<Map.Entry<TransportContext, EventInternal>> events = new ArrayList<>();

    @Override
    public synchronized void runCriticalSection(CallbackTask task) {
        task.run();
    }
}
