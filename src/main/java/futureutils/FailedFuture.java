/*
 * A FutureHandle completed exceptionally with the given error at construction.
 */
package futureutils;

import concurrent.FutureHandle;

/** A future that has already failed. */
public final class FailedFuture extends FutureHandle {
    public FailedFuture(Throwable error, int variant) {
        completeExceptionally(error);
    }
}
