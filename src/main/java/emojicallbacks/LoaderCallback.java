/*
 * Receives either the loaded font's authority or the failure.
 */
package emojicallbacks;

/** Is told how a font load ended. */
public interface LoaderCallback {
    void onLoaded(String authority);

    void onFailed(Throwable error);
}
