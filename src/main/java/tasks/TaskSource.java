/*
 * The producer side, which completes its single Task with a result or an exception, at most once.
 */
package tasks;

/** The side of a Task that completes it. */
public class TaskSource {
    public final Task task = new Task();

    public void setResult(Object result) {
        task.complete(result, null);
    }

    public void setException(Exception exception) {
        task.complete(null, exception);
    }
}
