/*
 * Scheduler state: a shared logger, the backends registered by name, and the guard that critical
 * sections run through.
 */
package scheduling;

import java.util.HashMap;
import java.util.logging.Logger;

import backends.Backend;
import synchronization.SynchronizationGuard;

/** Schedules events for the backends registered by name. */
public final class DefaultScheduler {
    public static final Logger LOGGER = Logger.getLogger(DefaultScheduler.class.getName());
    public final HashMap<String, Backend> backendRegistry = new HashMap<>();
    public final SynchronizationGuard guard;

    public DefaultScheduler(SynchronizationGuard guard) {
        this.guard = guard;
    }
}
