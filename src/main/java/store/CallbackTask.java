/*
 * One class with two roles. Run as a Runnable, it appends the second and third arguments as a
 * context-event pair to the scheduler's event store. Used as a resolver, it asks the session's
 * factory for an encoder and completes the completer with it.
 */
package store;

import java.util.Map;

import adapters.CallbackToFuture;
import codec.EncoderConfig;
import concurrent.Completer;
import persistence.EventStore;
import processing.EncoderSession;
import scheduling.DefaultScheduler;
import transport.EventInternal;
import transport.TransportContext;

/** A task shared by several call sites; {@code kind} selects what runs with the three stored arguments. */
public final class CallbackTask implements Runnable, CallbackToFuture.Resolver {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public CallbackTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /** Kind 12: stores the event for its context, inside the event store's critical section. */
    @Override
    public void run() {
        // Assumes the scheduler's guard is an EventStore; any other guard type throws
        // ClassCastException.
        EventStore store = (EventStore) ((DefaultScheduler) first).guard;
        store.events.add(Map.entry((TransportContext) second, (EventInternal) third));
    }

    /** Kind 10: the session's factory makes the encoder for the config. */
    @Override
    public Object attachCompleter(Completer completer) throws Exception {
        // If create throws, the exception leaves attachCompleter and the completer is never set.
        completer.set(((EncoderSession) first).factory.create((EncoderConfig) third));
        return null;
    }
}
