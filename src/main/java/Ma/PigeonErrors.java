/*
 * Builds error values for Dart.
 */
package Ma;

import java.util.Arrays;
import java.util.List;

import android.util.Log;

import camerax.pigeon.PigeonError;

/** Builds errors for Dart. */
public class PigeonErrors {
    public static PigeonError channelError(String code, String message, String details) {
        return new PigeonError(code, message, details);
    }

    /** As handler variant 7 wraps. */
    public static List wrap(Throwable e) {
        // A PigeonError keeps its own code, message and details; any other throwable becomes its
        // simple class name, its toString and a cause-and-stacktrace string, a three-element list
        // either way.
        return e instanceof PigeonError p ? Arrays.asList(p.code, p.errorMessage, p.details)
                : Arrays.asList(e.getClass().getSimpleName(), e.toString(),
                        "Cause: " + e.getCause() + ", Stacktrace: " + Log.getStackTraceString(e));
    }
}
