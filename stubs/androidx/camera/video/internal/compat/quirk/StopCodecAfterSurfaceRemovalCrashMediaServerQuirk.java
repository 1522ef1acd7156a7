// Stand-in for a CameraX quirk: stopping a codec whose surface is gone crashes.
package androidx.camera.video.internal.compat.quirk;

/** A device quirk. */
public final class StopCodecAfterSurfaceRemovalCrashMediaServerQuirk {
}
