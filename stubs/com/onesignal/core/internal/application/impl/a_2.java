// Stand-in for a OneSignal service.
package com.onesignal.core.internal.application.impl;

/** Runs the work handed to it. */
public final class a_2 {
    public static void a(a_2 service, Runnable runnable, a_2 other) {
        runnable.run();
    }
}
