/*
 * A change to one document. apply checks the optional existence precondition against the documents
 * map, then replaces the entry with applyTo's result.
 */
package mutations;

import java.util.Map;

import docs.DocKey;

/** A change to one document. */
public interface Mutation {
    DocKey key();

    Precondition precondition();

    /** The new fields; null deletes. */
    Map applyTo(Map fields);

    default void apply(Map<String, Map> documents) {
        var path = key().path();
        var exists = precondition().exists();
        // A null exists skips the check. true requires the path to be present, and false requires
        // it to be absent.
        if (exists != null && exists != documents.containsKey(path)) {
            throw new IllegalStateException("Precondition failed: " + path);
        }
        // compute removes the key when applyTo returns null, which is how deletes take effect.
        documents.compute(path, (p, fields) -> applyTo(fields));
    }
}
