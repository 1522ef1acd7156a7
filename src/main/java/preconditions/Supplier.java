/*
 * An untyped source of a value, fetched on demand through get.
 */
package preconditions;

/** Supplies a value. */
public interface Supplier {
    Object get();
}
