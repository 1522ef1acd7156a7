/*
 * Registers a CameraPigeonHandler for the resolution-strategy channel and for each Firestore
 * host-API channel named by OPERATIONS, each handler carrying its own number.
 */
package camerax.pigeon;

import io.flutter.plugin.common.Messenger;

/** The start: registers a CameraPigeonHandler on the channel of each operation it serves. */
public final class PigeonRegistrar {
    public static final String FIRESTORE = "dev.flutter.pigeon.cloud_firestore.FirebaseFirestoreHostApi.";
    public static final String RESOLUTION_STRATEGY = "dev.flutter.pigeon.camera_android_camerax.ResolutionSelector.resolutionStrategy";
    /** The operations of variants 17 to 28, in that order. */
    private static final String[] OPERATIONS = {"writeBatchCommit", "namedQueryGet", "persistenceCacheIndexManagerRequest",
            "clearPersistence", "disableNetwork", "enableNetwork", "terminate", "waitForPendingWrites",
            "setIndexConfiguration", "setLoggingEnabled", "documentReferenceSet", "documentReferenceUpdate"};

    public static void setUp(Messenger messenger) {
        messenger.setMessageHandler(RESOLUTION_STRATEGY, new CameraPigeonHandler(null, 7));
        for (int i = 0; i < OPERATIONS.length; i++) {
            // The number is 17 plus the index, so writeBatchCommit gets 17 and
            // documentReferenceUpdate, at index 11, gets 28; reordering OPERATIONS changes which
            // number a channel gets.
            messenger.setMessageHandler(FIRESTORE + OPERATIONS[i], new CameraPigeonHandler(null, 17 + i));
        }
        // documentReferenceGet alone uses the no-argument constructor.
        messenger.setMessageHandler(FIRESTORE + "documentReferenceGet", new CameraPigeonHandler());
    }
}
