/*
 * An immutable set of video encoder settings, filled through Builder's public fields in any order.
 * EncoderFactory copies the mime type, size, color format, frame rate, I-frame interval and
 * bitrate into a MediaFormat.
 */
package codec;

import core.Timebase;

import android.util.Size;

/** A video encoder's configuration (profile -1: the codec picks). */
public final class EncoderConfig {
    public final String mimeType;
    public final Timebase inputTimebase;
    public final Size resolution;
    public final DataSpace dataSpace;
    public final int profile, colorFormat, frameRate, captureFrameRate, iFrameInterval, bitrate;

    public EncoderConfig(String mimeType, int profile, Timebase inputTimebase, Size resolution, int colorFormat, DataSpace dataSpace,
            int frameRate, int captureFrameRate, int iFrameInterval, int bitrate) {
        this.mimeType = mimeType;
        this.profile = profile;
        this.inputTimebase = inputTimebase;
        this.resolution = resolution;
        this.colorFormat = colorFormat;
        this.dataSpace = dataSpace;
        this.frameRate = frameRate;
        this.captureFrameRate = captureFrameRate;
        this.iFrameInterval = iFrameInterval;
        this.bitrate = bitrate;
    }

    /** Builds an EncoderConfig from its values. */
    public static final class Builder {
        /**
         * Builder fields start at Java defaults, so an unset profile is 0 rather than -1 and unset
         * references are null.
         */
        public String mimeType;
        public int profile;
        public Timebase inputTimebase;
        public Size resolution;
        public int colorFormat;
        public DataSpace dataSpace;
        public int frameRate, captureFrameRate, iFrameInterval, bitrate;

        public EncoderConfig build() {
            // build copies the current values, so later Builder changes leave a built config alone
            // and the same Builder can build again.
            return new EncoderConfig(mimeType, profile, inputTimebase, resolution, colorFormat, dataSpace, frameRate, captureFrameRate,
                    iFrameInterval, bitrate);
        }
    }
}
