// Stand-in for Firebase Messaging, in memory.
package com.google.firebase.messaging;

/** The messaging client. */
public final class FirebaseMessaging {
    static final FirebaseMessaging instance = new FirebaseMessaging();
    public final AutoInit autoInit = new AutoInit();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public void setAutoInitEnabled(Boolean enabled) {
        autoInit.enabled = enabled;
    }

    /** The auto-init setting. */
    public static final class AutoInit {
        /**
         * Kept only in memory; the real client persists this setting.
         */
        public boolean enabled = true;

        public boolean isEnabled() {
            return enabled;
        }
    }
}
