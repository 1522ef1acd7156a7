/*
 * Holds an audio source's state and the AudioCallback that is run on a SerialExecutor.
 */
package audio;

import helpers.AudioCallback;
import support.SerialExecutor;

/** An audio source; its state is unboxed and starts at the first, configured, state. */
public final class AudioSource {
    public int state = 1;
    public SerialExecutor callbackExecutor;
    public AudioCallback callback;
}
