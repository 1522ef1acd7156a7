package recorder;

/** Listens for surface updates of a registry entry. */
public final class UpdateListener {
}
