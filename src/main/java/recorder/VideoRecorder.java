/*
 * Holds a video recorder's collaborators and results: the encoder session, factory, executors,
 * media spec, capabilities, data-space flag, and the chosen config and encoder.
 */
package recorder;

import codec.EncoderConfig;
import codec.EncoderImpl;
import encoding.EncoderFactory;
import processing.EncoderSession;
import support.SerialExecutor;

import java.util.Map;
import java.util.concurrent.Executor;

/** Records video through an encoder session. */
public final class VideoRecorder {
    public EncoderSession encoderSession;
    public EncoderFactory encoderFactory;
    public SerialExecutor sequentialExecutor;
    public Executor executor;
    public Map mediaSpec;
    public Map capabilities;
    public boolean includeDataSpace;
    public EncoderConfig encoderConfig;
    public EncoderImpl encoder;

    /**
     * Looks up the spec stored under the VideoSpec class key; a spec map without that key yields
     * null.
     */
    public static Object getVideoSpec(Map mediaSpec) {
        return mediaSpec.get(VideoSpec.class);
    }
}
