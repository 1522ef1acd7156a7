// Stand-in for a Play services helper.
package com.google.android.gms.internal.auth;

import java.util.concurrent.ExecutionException;

import android.os.Looper;

import messages.Reply;

/** Failure replies and the main-thread check. */
public class l_2 {
    public static void x(Reply reply, Exception e) {
        // A failed awaited task arrives wrapped.
        reply.error(e instanceof ExecutionException ? e.getCause() : e);
    }

    public static boolean t() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
