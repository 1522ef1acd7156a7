/*
 * Future callback that installs the produced encoder on the recorder reached through the stored
 * SurfaceRequestHandler when the future succeeds, and only logs a warning when it fails.
 */
package helpers;

import codec.EncoderImpl;
import futureutils.FutureCallback;
import recorder.SurfaceRequestHandler;
import support.Helpers;

/** Kind 19: callback of a SurfaceRequestHandler's configured session. */
public final class FutureCallbackTask implements FutureCallback {
    private final Object first;

    public FutureCallbackTask(int kind, Object first, Object second, boolean flag) {
        this.first = first;
    }

    /**
     * Both casts assume first is a SurfaceRequestHandler and the value an EncoderImpl; anything
     * else throws ClassCastException.
     */
    @Override
    public void onSuccess(Object encoder) {
        ((SurfaceRequestHandler) first).recorder.encoder = (EncoderImpl) encoder;
    }

    @Override
    public void onFailure(Throwable error) {
        Helpers.logWarning("Recorder", "VideoEncoder setup failed: " + error);
    }
}
