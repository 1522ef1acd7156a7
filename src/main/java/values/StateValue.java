package values;

/** The value an observable state holds. */
public final class StateValue {
}
