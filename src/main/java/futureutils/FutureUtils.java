/*
 * Adapts futures to callbacks and shields a future from cancellation. addCallback sends completion
 * to onSuccess or onFailure on the given executor. nonCancellable copies a FutureHandle's outcome
 * into a fresh handle that has no link back to the source.
 */
package futureutils;

import java.util.concurrent.Executor;

import concurrent.FutureHandle;
import futures.ListenableResult;

/** Callbacks and wrappers for futures. */
public final class FutureUtils {
    public static void addCallback(ListenableResult future, FutureCallback callback, Executor executor) {
        future.whenCompleteAsync((result, error) -> {
            // The branch tests error, not result, so a future that completes normally with a null
            // value still reaches onSuccess.
            if (error == null) {
                callback.onSuccess(result);
            } else {
                callback.onFailure(error);
            }
        }, executor);
    }

    /** Completes with the given future; cancelling the result does not reach it. */
    public static ListenableResult nonCancellable(FutureHandle future) {
        FutureHandle result = new FutureHandle();
        future.whenComplete((value, error) -> {
            if (error == null) {
                result.complete(value);
            } else {
                result.completeExceptionally(error);
            }
        });
        return result;
    }
}
