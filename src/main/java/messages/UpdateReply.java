package messages;

/** An update answer. */
public interface UpdateReply extends Reply {
}
