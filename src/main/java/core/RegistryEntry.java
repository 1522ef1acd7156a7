package core;

/** One entry of a registry. */
public final class RegistryEntry extends Registry {
}
