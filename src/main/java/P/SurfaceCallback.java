/*
 * Releases the surface and then the SurfaceTexture it was given when accept is called.
 */
package P;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.function.Consumer;

/** Releases a surface and its texture once the camera is done with them. */
public final class SurfaceCallback implements Consumer {
    private final Surface surface;
    private final SurfaceTexture texture;

    public SurfaceCallback(Surface surface, int variant, SurfaceTexture texture) {
        this.surface = surface;
        this.texture = texture;
    }

    @Override
    public void accept(Object result) {
        // The result value is never read; any call releases both.
        surface.release();
        texture.release();
    }
}
