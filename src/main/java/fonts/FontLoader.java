/*
 * Reports its authority to a LoadCallback on the set executor, which must be set before load.
 */
package fonts;

import java.util.concurrent.Executor;

/** Loads a provider's font on its executor. */
public final class FontLoader {
    public final Object lock = new Object();
    public Executor executor;
    public String authority;

    public void load(LoadCallback callback) {
        executor.execute(() -> callback.onLoaded(authority));
    }
}
