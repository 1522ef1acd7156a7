/*
 * Receives notice when an audio source becomes silenced or unsilenced.
 */
package helpers;

/** Is told of an audio source's events. */
public interface AudioCallback {
    void onSilenceStateChanged(boolean silenced);
}
