package F;

import model.SurfaceRequest;

import android.util.Size;
import android.view.Surface;

import java.util.concurrent.Executor;

/** A surface request that keeps the surface it is given. */
public final class F0_2 extends SurfaceRequest {
    public final Size b;
    public Surface surface;
    public Executor executor;
    public P.SurfaceCallback callback;

    public F0_2(Size size) {
        b = resolution = size;
    }

    public void b(Surface surface, Executor executor, P.SurfaceCallback callback) {
        this.surface = surface;
        this.executor = executor;
        this.callback = callback;
        serviced = true;
    }
}
