/*
 * Receives either a future's result or its failure.
 */
package futureutils;

/** Is told how a future ended. */
public interface FutureCallback {
    void onSuccess(Object result);

    void onFailure(Throwable error);
}
