/*
 * Computes a document's new fields. Without a mask it replaces them all; with a mask it copies
 * only the masked paths from value onto the existing fields.
 */
package mutations;

import java.util.List;
import java.util.Map;

import docs.DocKey;
import docs.ObjectValue;
import firestoreapi.FieldPath;

/** Writes the masked fields; a null mask replaces the document. */
public record PatchMutation(DocKey key, ObjectValue value, FieldMask mask, Precondition precondition, List transforms)
        implements Mutation {
    public Map applyTo(Map fields) {
        if (mask == null) {
            return value.fields;
        }
        // A missing document starts from an empty map, so a masked patch can also create a
        // document.
        var document = new ObjectValue(fields == null ? Map.of() : fields);
        for (FieldPath path : mask) {
            document.set(path, value.get(path));
        }
        return document.fields;
    }
}
