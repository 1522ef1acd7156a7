/*
 * Holds a camera's surface request for a given resolution and keeps the surface, executor and
 * callback a SurfaceProvider hands it, then marks the request serviced.
 */
package F;

import model.SurfaceRequest;

import android.util.Size;
import android.view.Surface;

import java.util.concurrent.Executor;

/** The surface request a camera hands its SurfaceProvider; keeps the surface it is given. */
public final class CameraSurfaceRequest extends SurfaceRequest {
    public Surface surface;
    public Executor executor;
    public P.SurfaceCallback callback;

    public CameraSurfaceRequest(Size size) {
        resolution = size;
    }

    /**
     * A later call overwrites the earlier surface, executor and callback.
     */
    public void provideSurface(Surface surface, Executor executor, P.SurfaceCallback callback) {
        this.surface = surface;
        this.executor = executor;
        this.callback = callback;
        serviced = true;
    }
}
