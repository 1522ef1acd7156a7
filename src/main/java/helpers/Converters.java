/*
 * Turns raw plugin message values into Firestore types: nested string lists become field paths,
 * small integers become enum ordinals after a range check, and snapshots become a two-element
 * list.
 */
package helpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import enums.EnumOrdinals;
import firestoreapi.DocSnapshot;
import firestoreapi.FieldPath;

/** Converts plugin messages. Source: DEFAULT, SERVER, CACHE; no timestamps are kept for a behavior to change. */
public class Converters {
    public static ArrayList<FieldPath> toFieldPaths(List paths) {
        // Each inner list of segments becomes one FieldPath, and the stream's unmodifiable list is
        // copied into a mutable ArrayList.
        return new ArrayList<>(((List<List<String>>) paths).stream().map(FieldPath::new).toList());
    }

    public static int toSource(int value) {
        // Only 0 through 3 pass; any other value throws before EnumOrdinals sees it.
        if (value < 0 || value > 3) {
            throw new IllegalArgumentException("Unknown value " + value);
        }
        return EnumOrdinals.ordinal(value);
    }

    public static int toTimestampBehavior(int value) {
        return toSource(value);
    }

    public static List toSnapshotMessage(DocSnapshot snapshot, int behavior) {
        return Arrays.asList(snapshot.key().path(), snapshot.data());
    }
}
