/*
 * Queues set writes as mutations and applies them together to the firestore's in-memory documents
 * map. commit applies every mutation to a copy while holding the firestore's monitor, and it
 * installs the copy only if all of them succeed.
 */
package model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.google.firebase.firestore.FirebaseFirestore;

import docs.ObjectValue;
import firestoreapi.DocRef;
import firestoreapi.FieldPath;
import firestoreapi.SetOptions;
import mutations.FieldMask;
import mutations.Mutation;
import mutations.PatchMutation;
import mutations.Precondition;
import tasks.Task;
import tasks.TaskSource;

/** Writes to one Firestore, committed all or nothing. */
public class WriteBatch {
    public ArrayList<Mutation> mutations = new ArrayList<>();
    public FirebaseFirestore firestore;
    boolean committed;

    public WriteBatch(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    public void verifyNotCommitted() {
        if (committed) {
            throw new IllegalStateException("Batch already committed");
        }
    }

    public WriteBatch set(DocRef ref, Map data, SetOptions options) {
        firestore.validateReference(ref);
        verifyNotCommitted();
        FieldMask mask = null;
        // Without merge the mask stays null, and the patch replaces the whole document.
        if (options.merge()) {
            mask = new FieldMask();
            // Explicit fields win; otherwise every top-level key of data is masked. For example,
            // merging {a:1} into {a:0, b:2} gives {a:1, b:2}.
            for (Object key : options.fields() != null ? options.fields() : data.keySet()) {
                mask.add(key instanceof FieldPath path ? path : new FieldPath(List.of((String) key)));
            }
        }
        mutations.add(new PatchMutation(ref.key, new ObjectValue(data), mask, Precondition.NONE, List.of()));
        return this;
    }

    public Task commit() {
        verifyNotCommitted();
        // The flag is set before applying, so a commit that fails still closes the batch.
        committed = true;
        var source = new TaskSource();
        synchronized (firestore) {
            // Mutations work on a copy, so a failure partway through leaves the live map
            // unchanged.
            var documents = new TreeMap<>(firestore.documents);
            try {
                mutations.forEach(mutation -> mutation.apply(documents));
                firestore.documents = documents;
                source.setResult(null);
            } catch (IllegalStateException e) {
                source.setException(e);
            }
        }
        return source.task;
    }
}
