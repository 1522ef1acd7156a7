/*
 * Handles one entry by its index and payload, reporting through a HandlerCallback.
 */
package app.dispatch;

/** Handles one indexed entry. */
public interface EntryHandler {
    void handle(int index, Object payload, HandlerCallback callback);
}
