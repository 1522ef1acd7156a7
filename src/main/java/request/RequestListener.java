package request;

/** Listens to a request. */
public interface RequestListener {
}
