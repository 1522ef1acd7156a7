/*
 * Pairs a payload with its int index; both fields are mutable.
 */
package app.dispatch;

/** A payload and its index. */
public final class IndexedEntry {
    public int index;
    public Object payload;
}
