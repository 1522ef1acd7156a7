/*
 * Throws IllegalStateException with the message when a state check is false; the message comes
 * before the condition.
 */
package preconditions;

/** Argument and state checks. */
public final class Preconditions {
    public static void checkState(String message, boolean ok) {
        if (!ok) {
            throw new IllegalStateException(message);
        }
    }
}
