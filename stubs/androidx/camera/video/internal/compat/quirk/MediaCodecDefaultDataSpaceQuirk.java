// Stand-in for a CameraX quirk: encoders need the vendor default data space.
package androidx.camera.video.internal.compat.quirk;

/** A device quirk. */
public final class MediaCodecDefaultDataSpaceQuirk {
}
