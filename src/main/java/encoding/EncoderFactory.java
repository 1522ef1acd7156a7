/*
 * Turns an EncoderConfig into a video MediaFormat and a MediaCodec encoder for its mime type,
 * which EncoderImpl returns already configured for encoding.
 */
package encoding;

import codec.EncoderConfig;
import codec.EncoderImpl;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.io.IOException;

/** Makes encoders on the device's MediaCodec. */
public final class EncoderFactory {
    public EncoderImpl create(EncoderConfig config) throws IOException {
        MediaFormat format = MediaFormat.createVideoFormat(config.mimeType, config.resolution.getWidth(), config.resolution.getHeight());
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, config.colorFormat);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, config.frameRate);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, config.iFrameInterval);
        format.setInteger(MediaFormat.KEY_BIT_RATE, config.bitrate);
        // createEncoderByType throws IOException if the codec cannot be created, so no EncoderImpl
        // is built then.
        return new EncoderImpl(MediaCodec.createEncoderByType(config.mimeType), format);
    }
}
