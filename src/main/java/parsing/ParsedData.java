/*
 * Groups parsed update data: the field mask, the values to write and the transforms, each kept as
 * passed to the constructor.
 */
package parsing;

import java.util.List;

import docs.ObjectValue;
import mutations.FieldMask;

/** Parsed update data. */
public class ParsedData {
    public FieldMask fieldMask;
    public ObjectValue data;
    public List transforms;

    public ParsedData(FieldMask fieldMask, ObjectValue data, List transforms) {
        this.fieldMask = fieldMask;
        this.data = data;
        this.transforms = transforms;
    }
}
