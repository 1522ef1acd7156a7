/*
 * Mutable holder exposing one LiveData reference for callers to read or replace.
 */
package helpers;

import androidx.lifecycle.LiveData;

/** Holds a live data. */
public final class LiveDataHolder {
    public LiveData liveData;
}
