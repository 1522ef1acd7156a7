/*
 * A HashMap from target to its allocated data. The persistence and targetCache fields and
 * getReferenceDelegate all return this same object.
 */
package store;

import java.util.HashMap;

import common.IdGenerator;
import query.Target;

/** The local store, also its own persistence, delegate and target cache. */
public class LocalStore extends HashMap<Target, TargetData> {
    public IdGenerator targetIdGenerator = new IdGenerator();
    public LocalStore persistence = this;
    public LocalStore targetCache = this;
    public long sequenceNumber;

    public LocalStore getReferenceDelegate() {
        return this;
    }

    public long getCurrentSequenceNumber() {
        return sequenceNumber;
    }

    public void addTargetData(TargetData data) {
        // A target equal to an existing key replaces that key's data.
        put(data.target(), data);
    }
}
