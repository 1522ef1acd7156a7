/*
 * Adapts code that reports through a Completer into a FutureHandle.
 */
package adapters;

import concurrent.Completer;
import concurrent.FutureHandle;

/** Turns a callback-style resolver into a future. */
public final class CallbackToFuture {
    /** Is handed the Completer of a new future. */
    public interface Resolver {
        Object attachCompleter(Completer completer) throws Exception;
    }

    public static FutureHandle getFuture(Resolver resolver) {
        Completer completer = new Completer();
        try {
            // The resolver's return value is ignored; only the completer decides the outcome, and
            // a thrown exception fails the future.
            resolver.attachCompleter(completer);
        } catch (Exception e) {
            completer.setException(e);
        }
        return completer.future;
    }
}
