/*
 * An event's payload plus a mutable metadata map that starts empty for its backend to fill.
 */
package transport;

import java.util.HashMap;

/** An event to send, with the metadata its backend adds. */
public final class EventInternal {
    public final String payload;
    public final HashMap<String, String> metadata = new HashMap<>();

    public EventInternal(String payload) {
        this.payload = payload;
    }
}
