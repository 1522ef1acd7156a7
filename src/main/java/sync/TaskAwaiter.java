/*
 * Blocks the caller on the task's monitor until Task.complete sets the flag and calls notifyAll.
 * It then returns the result or throws ExecutionException wrapping the stored exception.
 */
package sync;

import java.util.concurrent.ExecutionException;

import tasks.Task;

/** Blocks until a Task completes. */
public final class TaskAwaiter {
    public static Object await(Task task) throws ExecutionException, InterruptedException {
        synchronized (task) {
            while (!task.complete) {
                task.wait();
            }
        }
        if (task.exception != null) {
            throw new ExecutionException(task.exception);
        }
        return task.result;
    }
}
