// Stand-in for the TRTC TUIKit common LiveData, written for this app: a value whose observers hear each change.
package com.trtc.tuikit.common.livedata;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LiveData<T> {
    private final List<Observer<T>> observers = new CopyOnWriteArrayList<>();
    private volatile T value;

    public T get() {
        return value;
    }

    /** Stores value and calls every observer with it, on the calling thread. */
    public void set(T value) {
        this.value = value;
        for (Observer<T> observer : observers) {
            observer.onChanged(value);
        }
    }

    public void observe(Observer<T> observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }
}
