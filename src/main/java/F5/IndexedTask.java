/*
 * Applies an index-manager request to a Firestore instance and replies with null: ordinal 0
 * enables automatic index creation, 1 disables it, and higher ordinals clear the index
 * configuration.
 */
package F5;

import com.google.android.gms.internal.auth.l_2;

import enums.EnumOrdinals;
import firestoreplugin.FirestorePlugin;
import firestoreplugin.InstanceInfo;
import messages.Reply;

/** Kind 1: auto index creation on, off, or delete all indexes. */
public record IndexedTask(InstanceInfo instance, int request, Reply reply, int kind) implements Runnable {
    public void run() {
        try {
            var firestore = FirestorePlugin.getFirestore(instance);
            // A request of 0 throws; request 3 gives ordinal 2, the clearing branch.
            int ordinal = EnumOrdinals.ordinal(request);
            if (ordinal < 2) {
                firestore.autoIndexCreation = ordinal == 0;
            } else {
                firestore.indexConfiguration = null;
            }
            reply.success(null);
        } catch (Exception e) {
            l_2.x(reply, e);
        }
    }
}
