/*
 * Wraps an encoder failure with its message and cause.
 */
package codec;

/** An encoder failure. */
public final class EncodeException extends Exception {
    public EncodeException(String message, Throwable cause) {
        super(message, cause);
    }
}
