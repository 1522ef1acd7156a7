package F;

/** Provides surfaces for surface requests. */
public interface q0_2 {
    void a(F0_2 request);
}
