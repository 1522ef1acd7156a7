/*
 * Takes a decoded message and answers through the given callback.
 */
package K8;

import d3.ReplyCallback;

/** Handles a message from Dart. */
public interface AsyncHandler {
    void handleAsyncMessage(Object message, ReplyCallback callback);
}
