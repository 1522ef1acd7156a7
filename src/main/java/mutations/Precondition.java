/*
 * Existence check for a write. NONE holds null and skips the check, while exists(b) demands b.
 */
package mutations;

/** Whether the document must exist; null: either. */
public record Precondition(Boolean exists) {
    public static final Precondition NONE = new Precondition(null);

    public static Precondition exists(boolean exists) {
        return new Precondition(exists);
    }
}
