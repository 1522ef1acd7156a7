/*
 * Holds an AudioRecord stream's start flag, release flag and callback wiring.
 */
package audio;

import callbacks.MultiCallback;

import support.SerialExecutor;

import android.media.AudioRecord;

import java.util.concurrent.atomic.AtomicBoolean;

/** An AudioRecord's stream. */
public final class AudioStreamImpl {
    public final AtomicBoolean started = new AtomicBoolean();
    public boolean released;
    public MultiCallback callback;
    public SerialExecutor callbackExecutor;
    public RecordingConfigCallback configCallback;
    public AudioRecord audioRecord;

    /**
     * Throws IllegalStateException once released is set, and does nothing otherwise.
     */
    public void checkNotReleased() {
        if (released) {
            throw new IllegalStateException("AudioStream is released.");
        }
    }
}
