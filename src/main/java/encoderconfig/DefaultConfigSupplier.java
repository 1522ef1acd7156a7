/*
 * A FixedVideoEncoderFactory that stores each constructor argument, the mime type, timebase, video
 * settings, resolution, dynamic range and frame-rate range, in the inherited field of the same
 * role.
 */
package encoderconfig;

import core.Timebase;
import model.DynamicRange;
import profiles.FixedVideoEncoderFactory;
import recorder.VideoSettings;

import android.util.Range;
import android.util.Size;

/** Supplies the encoder config when there is no capability profile. */
public final class DefaultConfigSupplier extends FixedVideoEncoderFactory {
    public DefaultConfigSupplier(String mime, Timebase timebase, VideoSettings videoSettings, Size size, DynamicRange range, Range<Integer> fps) {
        mimeType = mime;
        inputTimebase = timebase;
        settings = videoSettings;
        resolution = size;
        dynamicRange = range;
        frameRate = fps;
    }
}
