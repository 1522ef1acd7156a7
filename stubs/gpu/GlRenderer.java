// Stand-in for the GPU (OpenGL) renderer, on a GPU that renders SDR only.
package gpu;

import model.DynamicRange;

/** Renders camera frames on the GPU. */
public final class GlRenderer {
    public DynamicRange dynamicRange;

    public void init(DynamicRange range) {
        if (range != DynamicRange.SDR) {
            throw new IllegalArgumentException("Cannot render " + range);
        }
        dynamicRange = range;
    }
}
