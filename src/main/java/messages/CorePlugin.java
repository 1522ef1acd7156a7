/*
 * Keeps one shared static map and wraps raw option maps as OptionsMessage objects.
 */
package messages;

import java.util.HashMap;
import java.util.Map;

/** The Firebase core plugin. */
public final class CorePlugin {
    public static final HashMap cache = new HashMap();

    public static OptionsMessage toOptionsMessage(Map options) {
        OptionsMessage message = new OptionsMessage();
        // The map is stored by reference, so later changes to options show through the message.
        message.values = options;
        return message;
    }
}
