/*
 * Keeps the latest StateValue beside an observer map and has no logic of its own.
 */
package codec;

import values.StateValue;

import java.util.HashMap;
import java.util.Map;

/** A value and its observers with their executors. */
public final class ObservableState {
    public final Map observers = new HashMap();
    public StateValue currentValue;
}
