/*
 * Owns one FutureHandle and completes it normally or exceptionally; under CompletableFuture rules
 * only the first completion takes effect.
 */
package concurrent;

/** Completes its FutureHandle with a value or a failure. */
public final class Completer {
    public final FutureHandle future = new FutureHandle();

    public void set(Object value) {
        future.complete(value);
    }

    public void setException(Throwable error) {
        future.completeExceptionally(error);
    }
}
