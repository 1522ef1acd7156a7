/*
 * Takes the final reply object for one Dart message.
 */
package d3;

/** Sends an answer to Dart. */
public interface ReplyCallback {
    void reply(Object reply);
}
