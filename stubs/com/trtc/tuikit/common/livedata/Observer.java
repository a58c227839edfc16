// Stand-in for the TRTC TUIKit common livedata Observer, written for this app: hears a LiveData change.
package com.trtc.tuikit.common.livedata;

public interface Observer<T> {
    void onChanged(T value);
}
