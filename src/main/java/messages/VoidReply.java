package messages;

/** A void answer. */
public interface VoidReply extends Reply {
}
