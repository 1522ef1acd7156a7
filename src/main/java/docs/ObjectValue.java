/*
 * Nested map fields, read and written by FieldPath.
 */
package docs;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import firestoreapi.FieldPath;

/** Nested fields by FieldPath; set copies the maps it walks. */
public class ObjectValue {
    public Map fields;

    public ObjectValue(Map fields) {
        this.fields = new HashMap(fields);
    }

    public void set(FieldPath path, Object value) {
        List<String> names = path.segments();
        Map map = fields;
        for (String name : names.subList(0, names.size() - 1)) {
            // Each level is copied or created and put back, so setting a.b on {a: {x: 1}} gives
            // {a: {x: 1, b: value}} and leaves the old inner map untouched; a non-map value on the
            // way is replaced.
            map.put(name, map = map.get(name) instanceof Map m ? new HashMap(m) : new HashMap());
        }
        map.put(names.get(names.size() - 1), value);
    }

    public Object get(FieldPath path) {
        Object value = fields;
        for (String name : path.segments()) {
            value = value instanceof Map map ? map.get(name) : null;
        }
        return value;
    }
}
