/*
 * A HashMap of any keys and values, sized by an initial capacity.
 */
package common;

import java.util.HashMap;

/** A small map. */
public class CompactMap extends HashMap<Object, Object> {
    public CompactMap(int capacity) {
        super(capacity);
    }
}
