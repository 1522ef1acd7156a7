package app.dispatch;

/** An EntryHandler's callback. */
public interface HandlerCallback {
}
