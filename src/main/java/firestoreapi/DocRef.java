/*
 * Writes and reads one document by key. Writes commit a WriteBatch and return its Task; get wraps
 * the entry of the instance's documents map in a DocSnapshot inside an already completed Task.
 */
package firestoreapi;

import java.util.HashMap;
import java.util.Map;

import com.google.firebase.firestore.FirebaseFirestore;

import docs.DocKey;
import model.WriteBatch;
import mutations.DeleteMutation;
import mutations.Mutation;
import mutations.PatchMutation;
import mutations.Precondition;
import tasks.Task;
import tasks.TaskSource;

/** A reference to one document. */
public class DocRef {
    public DocKey key;
    public FirebaseFirestore firestore;

    public DocRef(DocKey key, FirebaseFirestore firestore) {
        this.key = key;
        this.firestore = firestore;
    }

    public Task set(Map data, SetOptions options) {
        return new WriteBatch(firestore).set(this, data, options).commit();
    }

    public Task update(FieldPath field, Object value, Object[] more) {
        var data = new HashMap();
        data.put(field, value);
        // more holds alternating fields and values, so {f2, v2, f3, v3} adds two entries; an odd
        // length throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < more.length; i += 2) {
            data.put(more[i], more[i + 1]);
        }
        var parsed = firestore.userDataReader.parseUpdateData(data);
        // The patch requires the document to exist, unlike delete, which has no precondition.
        return commit(new PatchMutation(key, parsed.data, parsed.fieldMask, Precondition.exists(true), parsed.transforms));
    }

    public Task delete() {
        return commit(new DeleteMutation(key, Precondition.NONE));
    }

    Task commit(Mutation mutation) {
        var batch = new WriteBatch(firestore);
        batch.mutations.add(mutation);
        return batch.commit();
    }

    public Task get(int source) {
        // Source 1 fails only while the network is disabled; any other source reads the local map.
        if (source == 1 && !firestore.networkEnabled) {
            throw new IllegalStateException("Offline");
        }
        var result = new TaskSource();
        result.setResult(new DocSnapshot(key, firestore.documents.get(key.path())));
        return result.task;
    }
}
