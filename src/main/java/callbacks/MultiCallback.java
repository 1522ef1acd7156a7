/*
 * One callback type used two ways, depending on what first holds: an EncoderSession awaiting its
 * encoder, or an AudioSource forwarding silence changes. Calling a method meant for the other use
 * fails its cast.
 */
package callbacks;

import audio.AudioSource;
import codec.EncoderImpl;
import futureutils.FutureCallback;
import processing.EncoderSession;
import support.Helpers;

/** Callback of an EncoderSession's encoder future (variant 9) and of an AudioSource's stream. */
public final class MultiCallback implements FutureCallback {
    private final Object first;

    public MultiCallback(Object first, int variant) {
        this.first = first;
    }

    @Override
    public void onSuccess(Object encoder) {
        EncoderSession session = (EncoderSession) first;
        // Stores the encoder and sets state 4 before completing the first completer, so code run
        // on completion already sees both.
        session.encoder = (EncoderImpl) encoder;
        session.state = 4;
        session.completers[0].set(encoder);
    }

    @Override
    public void onFailure(Throwable error) {
        Helpers.logWarning("VideoEncoderSession", "Encoder creation failed: " + error);
        ((EncoderSession) first).completers[0].setException(error);
    }

    public void onSilenceStateChanged(boolean silenced) {
        AudioSource source = (AudioSource) first;
        source.callbackExecutor.execute(() -> source.callback.onSilenceStateChanged(silenced));
    }
}
