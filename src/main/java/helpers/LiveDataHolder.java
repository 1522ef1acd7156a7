package helpers;

import androidx.lifecycle.B_2;

/** Holds a live data. */
public final class LiveDataHolder {
    public B_2 liveData;
}
