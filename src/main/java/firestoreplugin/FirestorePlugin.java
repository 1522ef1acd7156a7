/*
 * Keeps one FirebaseFirestore per app name and database id pair, created on first request; the
 * Arrays.asList keys compare by content, and the class lock guards the shared map.
 */
package firestoreplugin;

import java.util.Arrays;
import java.util.HashMap;

import com.google.firebase.firestore.FirebaseFirestore;

/** The Firestore instances by app and database. */
public class FirestorePlugin {
    public static final HashMap<Object, FirebaseFirestore> instances = new HashMap<>();

    public static synchronized FirebaseFirestore getFirestore(InstanceInfo info) {
        return instances.computeIfAbsent(Arrays.asList(info.appName, info.databaseId), k -> new FirebaseFirestore());
    }
}
