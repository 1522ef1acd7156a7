/*
 * A mutable pair of an allocated target's id and its data.
 */
package store;

/** An allocated target's id and data. */
public class TargetHolder {
    public int targetId;
    public TargetData targetData;
}
