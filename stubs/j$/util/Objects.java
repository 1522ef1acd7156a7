// Stand-in for the desugaring library.
package j$.util;

/** The desugared java.util.Objects. */
public final class Objects {
    public static <T> T requireNonNull(T value) {
        return java.util.Objects.requireNonNull(value);
    }
}
