/*
 * Clock choices for encoder input timestamps: uptime or realtime.
 */
package core;

/** The timebase of an encoder's input timestamps. */
public enum Timebase {
    UPTIME, REALTIME
}
