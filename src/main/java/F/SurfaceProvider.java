/*
 * Receives each camera surface request, which provideSurface can answer.
 */
package F;

/** Provides surfaces for surface requests. */
public interface SurfaceProvider {
    void onSurfaceRequested(CameraSurfaceRequest request);
}
