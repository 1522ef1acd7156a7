/*
 * Carries a code, message and details to Dart; the message also becomes the exception message, and
 * PigeonErrors.wrap sends the three fields unchanged.
 */
package camerax.pigeon;

/** An error for Dart. */
public class PigeonError extends RuntimeException {
    public String code;
    public String errorMessage;
    public String details;

    public PigeonError(String code, String errorMessage, String details) {
        super(errorMessage);
        this.code = code;
        this.errorMessage = errorMessage;
        this.details = details;
    }
}
