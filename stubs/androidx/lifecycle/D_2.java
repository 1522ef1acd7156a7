// Stand-in for AndroidX MutableLiveData.
package androidx.lifecycle;

import core.LiveObserver;

/** Live data whose value can be set. */
public class D_2 extends B_2 {
    public void setValue(Object newValue) {
        value = newValue;
        hasValue = true;
        for (LiveObserver observer : observers) {
            observer.onChanged(newValue);
        }
    }
}
