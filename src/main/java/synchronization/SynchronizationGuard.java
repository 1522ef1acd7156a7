/*
 * Runs a callback task as a critical section, however the implementation defines one.
 */
package synchronization;

import store.CallbackTask;

/** Runs a task as a critical section. */
public interface SynchronizationGuard {
    void runCriticalSection(CallbackTask task);
}
