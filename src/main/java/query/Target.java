package query;

/** What is listened to: a path. */
public record Target(String path) {
}
