/*
 * Holds the Context used for loading and has no logic of its own.
 */
package emoji;

import android.content.Context;

/** Loads the emoji font. */
public final class EmojiLoader {
    public Context context;
}
