/*
 * A resolver that stores the completer it receives into the session's completers slot which, so
 * other code can later complete the ready or released future.
 */
package recorder;

import adapters.CallbackToFuture;
import concurrent.Completer;
import processing.EncoderSession;

/** Gives an encoder session the completer of its ready (0) or released (1) future. */
public final class SessionResolver implements CallbackToFuture.Resolver {
    private final EncoderSession session;
    private final int which;

    public SessionResolver(EncoderSession session, int which) {
        this.session = session;
        this.which = which;
    }

    @Override
    public Object attachCompleter(Completer completer) {
        // Any which other than 0 or 1 throws ArrayIndexOutOfBoundsException here.
        session.completers[which] = completer;
        return null;
    }
}
