/*
 * A ListCallback that also serves as an UpdateReply, with the same list-shaped replies to Dart.
 */
package P8;

import java.util.ArrayList;

import d3.ReplyCallback;
import messages.UpdateReply;

/** A ListCallback. */
public class ValueCallback extends ListCallback implements UpdateReply {
    public ValueCallback(ArrayList result, ReplyCallback callback, int variant) {
        super(result, callback, variant);
    }
}
