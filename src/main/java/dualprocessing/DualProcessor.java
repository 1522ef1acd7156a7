/*
 * Holds a GlRenderer and whether this processor was released.
 */
package dualprocessing;

import gpu.GlRenderer;

/** Processes the frames of two cameras into one output. */
public final class DualProcessor {
    public final GlRenderer renderer = new GlRenderer();
    public boolean released;
}
