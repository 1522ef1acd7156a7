package messages;

/** A set answer. */
public interface SetReply extends Reply {
}
