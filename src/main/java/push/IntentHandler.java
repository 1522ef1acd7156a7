/*
 * Remembers the extras of the most recently handled intent, replacing any earlier ones.
 */
package push;

import android.content.Intent;
import android.os.Bundle;

/** Keeps the last push's extras. */
public final class IntentHandler {
    public Bundle lastMessage;

    public void handleIntent(Intent intent) {
        lastMessage = intent.getExtras();
    }
}
