/*
 * Data carrier holding an app's options as one untyped map.
 */
package messages;

import java.util.Map;

/** App options as sent to Dart. */
public final class OptionsMessage {
    public Map values;
}
