/*
 * Splits a dotted string into segments: "a.b" gives [a, b].
 */
package firestoreapi;

import java.util.List;

/** A path to a field. */
public record FieldPath(List<String> segments) {
    public static FieldPath fromDotSeparated(String path) {
        return new FieldPath(List.of(path.split("\\.")));
    }
}
