/*
 * Runs work that yields a task or throws.
 */
package calls;

/** Makes a Task. */
public interface TaskCallable {
    Object call() throws Exception;
}
