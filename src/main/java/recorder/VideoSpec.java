/*
 * Requirements for recorded video, carrying its video settings.
 */
package recorder;

/** What the recorded video must meet. */
public final class VideoSpec {
    public VideoSettings settings;
}
