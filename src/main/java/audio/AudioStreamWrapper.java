/*
 * Holds a reference to one AudioStreamImpl.
 */
package audio;

/** Wraps an audio stream. */
public final class AudioStreamWrapper {
    public AudioStreamImpl stream;
}
