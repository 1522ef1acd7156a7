package w6;

import java.util.concurrent.Executor;

/** Executors; k() runs tasks directly. */
public final class l_2 {
    public static Executor k() {
        return Runnable::run;
    }
}
