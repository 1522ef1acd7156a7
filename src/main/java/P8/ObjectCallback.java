/*
 * A ListCallback that also serves as a SetReply, with the same list-shaped replies to Dart.
 */
package P8;

import java.util.ArrayList;

import d3.ReplyCallback;
import messages.SetReply;

/** A ListCallback. */
public class ObjectCallback extends ListCallback implements SetReply {
    public ObjectCallback(ArrayList result, ReplyCallback callback, int variant) {
        super(result, callback, variant);
    }
}
