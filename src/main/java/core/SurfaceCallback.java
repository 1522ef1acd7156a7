package core;

/** The timebase of an encoder's input timestamps. */
public enum SurfaceCallback {
    UPTIME, REALTIME
}
