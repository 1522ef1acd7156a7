/*
 * A mutation whose applyTo returns null, which removes the document when applied.
 */
package mutations;

import java.util.Map;

import docs.DocKey;

/** Deletes a document. */
public record DeleteMutation(DocKey key, Precondition precondition) implements Mutation {
    public Map applyTo(Map fields) {
        return null;
    }
}
