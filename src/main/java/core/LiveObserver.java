package core;

import androidx.lifecycle.Observer;

/** Observes a live data's value. */
public interface LiveObserver extends Observer<Object> {
}
