/*
 * A per-output frame processor that owns one renderer and a released flag.
 */
package processing;

import gpu.GlRenderer;

/** Processes camera frames for one output. */
public final class DefaultProcessor {
    public final GlRenderer renderer = new GlRenderer();
    public boolean released;
}
