package core;

/** Observes a live data's value. */
public interface LiveObserver {
    void onChanged(Object value);
}
