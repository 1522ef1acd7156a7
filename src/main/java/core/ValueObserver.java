/*
 * Receives each new value an observable publishes.
 */
package core;

/** Observes an observable's value. */
public interface ValueObserver {
    void onNewData(Object value);
}
