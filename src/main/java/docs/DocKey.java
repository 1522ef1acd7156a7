package docs;

/** A document's path. */
public record DocKey(String path) {
}
