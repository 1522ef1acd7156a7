/*
 * An immutable destination naming the backend an event goes to.
 */
package transport;

/** Where an event is sent: the backend by name. */
public final class TransportContext {
    public final String backendName;

    public TransportContext(String backendName) {
        this.backendName = backendName;
    }
}
