/*
 * Watches recording configuration changes and reports when this stream's AudioRecord becomes
 * silenced or unsilenced, on the stream's callback executor.
 */
package audio;

import android.media.AudioManager;
import android.media.AudioRecordingConfiguration;

import java.util.List;

/** Reports the stream's silenced state changes. */
public final class RecordingConfigCallback extends AudioManager.AudioRecordingCallback {
    private final AudioStreamImpl stream;
    private boolean silenced;

    public RecordingConfigCallback(AudioStreamImpl stream) {
        this.stream = stream;
    }

    @Override
    public void onRecordingConfigChanged(List<AudioRecordingConfiguration> configs) {
        for (var c : configs) {
            boolean now = c.isClientSilenced();
            // Matches this stream's session and reports only changes; silenced starts false, so a
            // first unsilenced configuration sends nothing.
            if (c.getClientAudioSessionId() == stream.audioRecord.getAudioSessionId() && now != silenced) {
                silenced = now;
                stream.callbackExecutor.execute(() -> stream.callback.onSilenceStateChanged(now));
            }
        }
    }
}
