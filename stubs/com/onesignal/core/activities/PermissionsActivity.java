// Stand-in for OneSignal's permission prompt.
package com.onesignal.core.activities;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;

/** Keeps the granted permissions. */
public class PermissionsActivity extends Activity {
    public final ArrayList<String> granted = new ArrayList<>();

    public static void a(PermissionsActivity activity, String[] permissions, int[] results) {
        for (int i = 0; i < permissions.length; i++) {
            if (results[i] == PackageManager.PERMISSION_GRANTED) {
                activity.granted.add(permissions[i]);
            }
        }
        activity.finish();
    }
}
