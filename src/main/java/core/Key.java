package core;

/** Observes an observable's value. */
public interface Key {
    void onNewData(Object value);
}
