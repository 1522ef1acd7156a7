/*
 * Job callback: success carries the result, and error carries the failure.
 */
package messages;

/** A job answer. */
public interface Reply {
    void success(Object result);

    void error(Throwable error);
}
