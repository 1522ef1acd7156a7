// Stand-in for AndroidX LiveData: observers get its value when added and when set.
package androidx.lifecycle;

import core.LiveObserver;

import java.util.ArrayList;
import java.util.List;

/** Observable data. */
public class B_2 {
    protected final List<LiveObserver> observers = new ArrayList<>();
    protected Object value;
    protected boolean hasValue;

    public void f(LiveObserver observer) {
        observers.add(observer);
        if (hasValue) {
            observer.onChanged(value);
        }
    }

    public void j(LiveObserver observer) {
        observers.remove(observer);
    }
}
