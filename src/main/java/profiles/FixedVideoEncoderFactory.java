/*
 * Builds a surface-input video encoder config. The bitrate scales a bits-per-pixel-per-frame rate
 * to the target resolution and frame rate, then clamps it to the settings' range.
 */
package profiles;

import codec.DataSpace;
import codec.EncoderConfig;
import core.Timebase;
import core.VideoProfile;
import model.DynamicRange;
import preconditions.Supplier;
import recorder.VideoSettings;

import android.media.MediaCodecInfo;
import android.util.Range;
import android.util.Size;

/** Supplies an encoder config; bitrate: the profile's (or 12 Mbit/s at 1080p30) scaled. */
public class FixedVideoEncoderFactory implements Supplier {
    public String mimeType;
    public Timebase inputTimebase;
    public VideoSettings settings;
    public Size resolution;
    public VideoProfile profile;
    public DynamicRange dynamicRange;
    public Range<Integer> frameRate;

    @Override
    public Object get() {
        // Only the upper frame-rate bound is used.
        int fps = frameRate.getUpper();
        // Without a profile the rate is 12e6/(1920*1080*30), about 0.193. A 640x480 target at 30
        // fps then gets (int)(0.193*640*480*30) = 1777777.
        double perPixelFrame = profile == null ? 12e6 / (1920 * 1080 * 30)
                : (double) profile.bitrate / profile.resolution.getWidth() / profile.resolution.getHeight() / profile.frameRate;
        int bitrate = settings.bitrate.clamp((int) (perPixelFrame * resolution.getWidth() * resolution.getHeight() * fps));
        return new EncoderConfig(mimeType, -1, inputTimebase, resolution,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface, DataSpace.UNSPECIFIED, fps, fps, 1, bitrate);
    }
}
