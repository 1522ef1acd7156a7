/*
 * Replies to a read request with snapshot messages for the stored documents directly under the
 * path in name. Each match is fetched with the requested source, awaited, and converted with the
 * requested timestamp behavior; any exception goes with the reply to l_2.x.
 */
package B1;

import java.util.ArrayList;

import com.google.android.gms.internal.auth.l_2;

import Q8.Options;
import firestoreapi.DocSnapshot;
import firestoreplugin.FirestorePlugin;
import firestoreplugin.InstanceInfo;
import helpers.Converters;
import messages.Reply;
import sync.TaskAwaiter;

/** Kind 4: the documents directly under the collection path name. */
public record NamedTask(InstanceInfo instance, String name, Reply reply, Options options, int kind) implements Runnable {
    public void run() {
        try {
            int source = Converters.toSource(options.source);
            int behavior = Converters.toTimestampBehavior(options.timestampBehavior);
            var firestore = FirestorePlugin.getFirestore(instance);
            var documents = new ArrayList();
            for (String path : firestore.documents.keySet()) {
                // For name "users", "users/a" matches while "users/a/b" does not, because a
                // further slash follows the prefix.
                if (path.startsWith(name + "/") && path.indexOf('/', name.length() + 1) < 0) {
                    documents.add(Converters.toSnapshotMessage((DocSnapshot) TaskAwaiter.await(firestore.document(path).get(source)), behavior));
                }
            }
            reply.success(documents);
        } catch (Exception e) {
            l_2.x(reply, e);
        }
    }
}
