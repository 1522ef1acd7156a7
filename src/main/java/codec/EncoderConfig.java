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

    public EncoderConfig(String a, int b, Timebase c, Size d, int e, DataSpace f, int g, int h, int i, int j) {
        mimeType = a;
        profile = b;
        inputTimebase = c;
        resolution = d;
        colorFormat = e;
        dataSpace = f;
        frameRate = g;
        captureFrameRate = h;
        iFrameInterval = i;
        bitrate = j;
    }
}
