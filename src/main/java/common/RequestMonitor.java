/*
 * Holds a mutable list of listeners, initially empty.
 */
package common;

import java.util.ArrayList;

/** Keeps request listeners. */
public final class RequestMonitor {
    public final ArrayList listeners = new ArrayList();
}
