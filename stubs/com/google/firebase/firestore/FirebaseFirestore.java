// Stand-in for the Firestore client and its server: an in-memory document store.
package com.google.firebase.firestore;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import docs.DocKey;
import docs.ObjectValue;
import firestoreapi.DocRef;
import firestoreapi.FieldPath;
import mutations.FieldMask;
import parsing.ParsedData;
import tasks.Task;
import tasks.TaskSource;

/** A Firestore instance. */
public class FirebaseFirestore {
    public static boolean logging;
    // Path -> fields; copy-on-write: commits swap in a new map.
    public volatile TreeMap<String, Map> documents = new TreeMap<>();
    public boolean networkEnabled = true;
    public boolean autoIndexCreation;
    public boolean terminated;
    public String indexConfiguration;
    public ClientProvider clientProvider = new ClientProvider();
    public UserDataReader userDataReader = new UserDataReader();

    /**
     * Any path is accepted, even null or one naming a collection; the real client rejects both.
     */
    public DocRef document(String path) {
        return new DocRef(new DocKey(path), this);
    }

    public void validateReference(DocRef ref) {
        if (ref.firestore != this) {
            throw new IllegalArgumentException("Reference of another Firestore");
        }
    }

    public Task setIndexConfiguration(String json) {
        try {
            new JSONObject(json);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        indexConfiguration = json;
        var source = new TaskSource();
        source.setResult(null);
        return source.task;
    }

    /** Provides the client. */
    public class ClientProvider {
        public void ensureConfigured() {
            if (terminated) {
                throw new IllegalStateException("Terminated");
            }
        }
    }

    /** Parses update data. */
    public static class UserDataReader {
        /**
         * Values are stored as given; the real reader also translates FieldValue sentinels such as
         * delete.
         */
        public ParsedData parseUpdateData(Map data) {
            var mask = new FieldMask();
            var value = new ObjectValue(Map.of());
            data.forEach((key, v) -> {
                FieldPath path = key instanceof String s ? FieldPath.fromDotSeparated(s) : (FieldPath) key;
                mask.add(path);
                value.set(path, v);
            });
            return new ParsedData(mask, value, List.of());
        }
    }
}
