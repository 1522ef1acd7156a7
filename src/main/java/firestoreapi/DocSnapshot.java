package firestoreapi;

import java.util.Map;

import docs.DocKey;

/** A read document; data is null if missing. */
public record DocSnapshot(DocKey key, Map data) {
}
