/*
 * A handler holding the video recorder whose surface requests it serves.
 */
package recorder;

/** Gives the recorder's surface requests encoder sessions. */
public final class SurfaceRequestHandler {
    public VideoRecorder recorder;
}
