/*
 * Holds two separate lists, listeners and config.callbacks, both starting empty.
 */
package core;

import java.util.ArrayList;
import java.util.List;

/** Registered update listeners, also kept in the config's callbacks. */
public class Registry {
    public final Config config = new Config();
    public final List listeners = new ArrayList();

    /** A registry's configuration. */
    public static final class Config {
        public final List callbacks = new ArrayList();
    }
}
