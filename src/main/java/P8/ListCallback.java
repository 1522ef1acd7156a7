/*
 * Turns a Reply's outcome into the list Dart expects and hands it to a ReplyCallback.
 */
package P8;

import java.util.ArrayList;

import Ma.PigeonErrors;
import d3.ReplyCallback;
import messages.Reply;

/** Answers Dart: [value], or [code, message, details]. */
public class ListCallback implements Reply {
    ArrayList result;
    ReplyCallback callback;

    public ListCallback(ArrayList result, ReplyCallback callback, int variant) {
        this.result = result;
        this.callback = callback;
    }

    public void success(Object value) {
        // The value goes in front of whatever result already holds, so an empty list becomes a
        // one-element [value].
        result.add(0, value);
        callback.reply(result);
    }

    public void error(Throwable error) {
        callback.reply(PigeonErrors.wrap(error));
    }
}
