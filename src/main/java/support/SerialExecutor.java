/*
 * Serializes tasks onto a delegate executor. Each task is wrapped so that finishing it hands the
 * next queued task to the delegate, and active shows whether a chain is already running.
 */
package support;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Runs its tasks one at a time, in order, on the delegate. */
public final class SerialExecutor implements Executor {
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private final Executor delegate;
    private Runnable active;

    public SerialExecutor(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable task) {
        Runnable first;
        synchronized (this) {
            tasks.add(() -> {
                try {
                    task.run();
                } finally {
                    // This sits in finally, so a task that throws still releases the queue.
                    next();
                }
            });
            // A chain is already running, so the new task waits its turn in the queue.
            if (active != null) {
                return;
            }
            first = active = tasks.poll();
        }
        // The task is handed over outside the lock, so it never runs while holding this monitor.
        delegate.execute(first);
    }

    private void next() {
        Runnable task;
        synchronized (this) {
            task = active = tasks.poll();
        }
        if (task != null) {
            delegate.execute(task);
        }
    }
}
