package encoderconfig;

import core.SurfaceCallback;
import model.DynamicRange;
import profiles.FixedVideoEncoderFactory;
import recorder.VideoSettings;

import android.util.Range;
import android.util.Size;

/** Supplies the encoder config when there is no capability profile. */
public final class DefaultConfigSupplier extends FixedVideoEncoderFactory {
    public DefaultConfigSupplier(String mime, SurfaceCallback timebase, VideoSettings videoSettings, Size size, DynamicRange range, Range<Integer> fps) {
        mimeType = mime;
        surfaceCallback = timebase;
        settings = videoSettings;
        resolution = size;
        dynamicRange = range;
        frameRate = fps;
    }
}
