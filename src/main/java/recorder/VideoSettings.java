/*
 * Video settings holding the inclusive range that bitrates are clamped to.
 */
package recorder;

import android.util.Range;

/** Video settings: the allowed bitrates. */
public final class VideoSettings {
    public Range<Integer> bitrate;
}
