/*
 * Describes a requested surface by dynamic range, resolution and frame rate, and tracks whether it
 * has been serviced.
 */
package model;

import android.util.Range;
import android.util.Size;

/** A camera's request for a surface to draw into. */
public class SurfaceRequest {
    public DynamicRange dynamicRange;
    public Size resolution;
    public Range frameRate;
    /**
     * Starts false; only this class, subclasses and its package can set it.
     */
    protected boolean serviced;

    public boolean isServiced() {
        return serviced;
    }
}
