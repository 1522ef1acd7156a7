/*
 * Receives the reply Dart sends back after a new-instance call.
 */
package K8;

/** Handles the reply to pigeon_newInstance. */
public interface NewInstanceHandler {
    void handleNewInstanceMessage(Object reply);
}
