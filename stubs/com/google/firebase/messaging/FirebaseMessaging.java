// Stand-in for Firebase Messaging, in memory.
package com.google.firebase.messaging;

/** The messaging client. */
public final class FirebaseMessaging {
    static final FirebaseMessaging instance = new FirebaseMessaging();
    public final AutoInit e = new AutoInit();

    public static FirebaseMessaging c() {
        return instance;
    }

    public void i(Boolean enabled) {
        e.enabled = enabled;
    }

    /** The auto-init setting. */
    public static final class AutoInit {
        public boolean enabled = true;

        public boolean g() {
            return enabled;
        }
    }
}
