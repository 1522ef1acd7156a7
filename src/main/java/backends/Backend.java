package backends;

/** A transport backend that events can be scheduled for. */
public interface Backend {
}
