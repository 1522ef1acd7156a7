package codec;

/** An encoder input fed through a Surface. */
public final class SurfaceInput {
}
