/*
 * Forwards a finished Task into a TaskSource. An exception takes precedence: when one is set the
 * result is never copied, and a null result with no exception still counts as success.
 */
package forwarding;

import java.util.function.Consumer;

import tasks.Task;
import tasks.TaskSource;

/** Copies a completed task's result or exception into a TaskSource. */
public final class ForwardingListener implements Consumer<Task> {
    private final TaskSource source;

    public ForwardingListener(TaskSource source) {
        this.source = source;
    }

    @Override
    public void accept(Task task) {
        if (task.exception != null) {
            source.setException(task.exception);
        } else {
            source.setResult(task.result);
        }
    }
}
