/*
 * Runs one instance-wide Firestore call chosen by kind and replies with null, or passes any
 * exception with the reply to l_2.x. first is the InstanceInfo, or for kind 13 the logging flag;
 * kind 16 matches no case and only replies.
 */
package K;

import java.util.TreeMap;

import com.google.android.gms.internal.auth.l_2;
import com.google.firebase.firestore.FirebaseFirestore;

import firestoreplugin.FirestorePlugin;
import firestoreplugin.InstanceInfo;
import messages.Reply;

/** Kind 11 clear, 12 offline, 13 logging, 15 online, 16 await writes (done at commit), 17 terminate. */
public record ApiTask(Object first, int kind, Reply reply) implements Runnable {
    public void run() {
        try {
            var firestore = kind == 13 ? null : FirestorePlugin.getFirestore((InstanceInfo) first);
            switch (kind) {
                case 11 -> firestore.documents = new TreeMap<>();
                case 12, 15 -> firestore.networkEnabled = kind == 15;
                case 13 -> FirebaseFirestore.logging = Boolean.TRUE.equals(first);
                // Drops the instance from the shared map under the same class lock getFirestore
                // holds, so a later lookup creates a new one.
                case 17 -> {
                    firestore.terminated = true;
                    synchronized (FirestorePlugin.class) {
                        FirestorePlugin.instances.values().remove(firestore);
                    }
                }
            }
            reply.success(null);
        } catch (Exception e) {
            l_2.x(reply, e);
        }
    }
}
