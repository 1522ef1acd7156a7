/*
 * Returns a copy of each event with this backend's metadata added.
 */
package backendimpl;

import java.util.HashMap;

import backends.Backend;
import transport.EventInternal;

/** A backend that adds its metadata to each event it is sent. */
public final class TransportBackend implements Backend {
    public final HashMap<String, String> metadata = new HashMap<>();

    public EventInternal decorate(EventInternal event) {
        EventInternal decorated = new EventInternal(event.payload);
        decorated.metadata.putAll(event.metadata);
        // Backend entries are put last, so on a shared key they replace the event's value.
        decorated.metadata.putAll(metadata);
        return decorated;
    }
}
