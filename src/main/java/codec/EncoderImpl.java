/*
 * Wraps a MediaCodec that is configured for encoding at construction and tracks its lifecycle in
 * the int state. Each internal method drives the codec and then sets the matching state; onError
 * stores the failure and sets state 8.
 */
package codec;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;

/** A video encoder on a MediaCodec. */
public final class EncoderImpl implements EncoderStateHandler {
    // 1 CONFIGURED, 2 STARTED, 3 PAUSED, 5-8 as in kind 28, 9 RELEASED.
    public int state = 1;
    public final String tag = "VideoEncoder";
    public Object input = new SurfaceInput();
    public boolean inputEnded;
    public boolean stopInsteadOfFlush;
    public final MediaCodec codec;
    public boolean skipReset;
    public EncodeException error;
    private final MediaFormat format;

    public EncoderImpl(MediaCodec codec, MediaFormat format) {
        this.codec = codec;
        this.format = format;
        configure();
    }

    private void configure() {
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
    }

    public void releaseInternal() {
        codec.release();
        state = 9;
    }

    /**
     * MediaCodec.reset returns the codec to its uninitialized state, so it must be configured
     * again before it can start.
     */
    public void resetCodec() {
        codec.reset();
        configure();
    }

    public void setState(int state) {
        this.state = state;
    }

    public void startInternal() {
        codec.start();
        state = 2;
    }

    public void pauseInternal() {
        Bundle suspend = new Bundle();
        // Suspending drops incoming frames without stopping the codec.
        suspend.putInt(MediaCodec.PARAMETER_KEY_SUSPEND, 1);
        codec.setParameters(suspend);
        state = 3;
    }

    @Override
    public void onError(EncodeException error) {
        this.error = error;
        state = 8;
    }
}
