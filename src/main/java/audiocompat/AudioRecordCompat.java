/*
 * Static wrappers around AudioRecord's recording-configuration callback methods; the registered
 * callback runs on the given executor, and unregistering needs the same callback instance.
 */
package audiocompat;

import android.media.AudioManager.AudioRecordingCallback;
import android.media.AudioRecord;

import java.util.concurrent.Executor;

/** AudioRecord's API 29 callbacks. */
public final class AudioRecordCompat {
    public static void registerCallback(AudioRecord record, Executor executor, AudioRecordingCallback callback) {
        record.registerAudioRecordingCallback(executor, callback);
    }

    public static void unregisterCallback(AudioRecord record, AudioRecordingCallback callback) {
        record.unregisterAudioRecordingCallback(callback);
    }
}
