/*
 * Mime type, bitrate, resolution and frame rate of one encoder profile.
 */
package core;

import android.util.Size;

/** An encoder profile the device supports for a dynamic range. */
public final class VideoProfile {
    public String mimeType;
    public int bitrate;
    public Size resolution;
    public int frameRate;
}
