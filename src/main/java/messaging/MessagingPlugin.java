package messaging;

/** The Firebase messaging plugin. */
public final class MessagingPlugin {
}
