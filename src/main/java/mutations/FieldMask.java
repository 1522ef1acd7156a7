package mutations;

import java.util.HashSet;

import firestoreapi.FieldPath;

/** The fields a write touches. */
public class FieldMask extends HashSet<FieldPath> {
}
