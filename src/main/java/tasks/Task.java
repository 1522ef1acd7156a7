/*
 * A one-shot completion holder. complete stores the outcome, wakes threads waiting on the monitor
 * and runs queued listeners; listeners added after completion run right away.
 */
package tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

/** A result that completes once, with a value or an exception. */
public class Task {
    public boolean complete;
    public Object result;
    public Exception exception;
    private final List<Runnable> listeners = new ArrayList<>();

    public void addOnCompleteListener(Executor executor, Consumer<Task> listener) {
        Runnable call = () -> executor.execute(() -> listener.accept(this));
        synchronized (this) {
            if (!complete) {
                listeners.add(call);
                return;
            }
        }
        // Runs outside the lock, so the listener is dispatched without holding this monitor.
        call.run();
    }

    void complete(Object result, Exception exception) {
        synchronized (this) {
            // A second completion throws rather than overwriting the first outcome.
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            this.result = result;
            this.exception = exception;
            complete = true;
            notifyAll();
        }
        // Listeners are called after the lock is released, each through its own executor.
        listeners.forEach(Runnable::run);
    }
}
