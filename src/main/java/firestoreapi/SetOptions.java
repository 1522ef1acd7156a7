/*
 * MERGE and OVERWRITE are shared constants with null fields, while mergeFieldPaths merges only the
 * listed paths.
 */
package firestoreapi;

import java.util.List;

/** Overwrite, or merge fields (null: the data's top-level ones). */
public record SetOptions(boolean merge, List<FieldPath> fields) {
    public static final SetOptions MERGE = new SetOptions(true, null);
    public static final SetOptions OVERWRITE = new SetOptions(false, null);

    public static SetOptions mergeFieldPaths(List<FieldPath> fields) {
        return new SetOptions(true, fields);
    }
}
