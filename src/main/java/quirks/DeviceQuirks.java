/*
 * Global registry of device quirk objects keyed by their class; it starts empty.
 */
package quirks;

import java.util.HashMap;
import java.util.Map;

/** The quirks of this device, by quirk class; none by default. */
public final class DeviceQuirks {
    public static final Map<Class, Object> quirks = new HashMap<>();
}
