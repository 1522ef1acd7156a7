/*
 * Supplies an executor that runs each task synchronously on the calling thread.
 */
package w6;

import java.util.concurrent.Executor;

/** Executors for camera work. */
public final class CameraXExecutors {
    /** Runs each task on the calling thread. */
    public static Executor directExecutor() {
        return Runnable::run;
    }
}
