// Stand-in for the Flutter engine's messenger: keeps one handler per channel and hands it each message sent there.
package io.flutter.plugin.common;

import java.util.HashMap;

import K8.AsyncHandler;
import d3.ReplyCallback;

/** The host side of the Flutter message channels. */
public final class Messenger {
    private final HashMap<String, AsyncHandler> handlers = new HashMap<>();

    public void setMessageHandler(String channel, AsyncHandler handler) {
        handlers.put(channel, handler);
    }

    /** A channel with no handler replies null, which Dart reads as a channel error. */
    public void send(String channel, Object message, ReplyCallback reply) {
        AsyncHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.reply(null);
        } else {
            handler.handleAsyncMessage(message, reply);
        }
    }
}
