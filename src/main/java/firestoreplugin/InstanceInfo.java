/*
 * The app name and database id that together key FirestorePlugin's instances.
 */
package firestoreplugin;

/** Names a Firestore instance. */
public class InstanceInfo {
    public String appName;
    public String databaseId;
}
