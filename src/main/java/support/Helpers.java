/*
 * Thin wrappers over Android logging. The font lookup builds a config from the first
 * system-installed provider that answers the emoji font action.
 */
package support;

import fonts.FontConfig;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.util.Log;

/** Logging and set-up helpers shared by the jobs. */
public final class Helpers {
    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }

    public static FontConfig createFontConfig(Context context) {
        for (var info : context.getPackageManager().queryIntentContentProviders(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0)) {
            // Providers from non-system apps are skipped, and query order decides which system
            // provider wins.
            if ((info.providerInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                FontConfig config = new FontConfig();
                config.loader.authority = info.providerInfo.authority;
                return config;
            }
        }
        // Returns null when no system provider answers.
        return null;
    }
}
