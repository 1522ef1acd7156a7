/*
 * A ListCallback that also serves as a VoidReply, replying to Dart in the same list form.
 */
package P8;

import java.util.ArrayList;

import d3.ReplyCallback;
import messages.VoidReply;

/** A ListCallback. */
public class IntCallback extends ListCallback implements VoidReply {
    public IntCallback(ArrayList result, ReplyCallback callback, int variant) {
        super(result, callback, variant);
    }
}
