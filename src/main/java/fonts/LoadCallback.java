/*
 * Passes a loaded authority on to a LoaderCallback, then shuts its executor down so it accepts no
 * new work.
 */
package fonts;

import emojicallbacks.LoaderCallback;

import java.util.concurrent.ThreadPoolExecutor;

/** Reports a load, then shuts its executor down. */
public record LoadCallback(LoaderCallback callback, ThreadPoolExecutor executor) {
    public void onLoaded(String authority) {
        callback.onLoaded(authority);
        executor.shutdown();
    }
}
