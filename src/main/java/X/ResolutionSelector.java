/*
 * Holds one strategy object and has no logic of its own.
 */
package X;

/** Chooses a camera resolution; variant 7 replies its strategy. */
public class ResolutionSelector {
    public Object resolutionStrategy;
}
