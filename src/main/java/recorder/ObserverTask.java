/*
 * A Runnable that passes its stored value to its observer's onNewData each time it runs, on
 * whichever thread runs it.
 */
package recorder;

import core.ValueObserver;

/** Hands a value to an observer (kind 20). */
public final class ObserverTask implements Runnable {
    private final ValueObserver observer;
    private final Object value;

    public ObserverTask(ValueObserver observer, int kind, Object value) {
        this.observer = observer;
        this.value = value;
    }

    @Override
    public void run() {
        observer.onNewData(value);
    }
}
