/*
 * Holds app-wide observable values as static, raw-typed MutableLiveData objects created when the
 * class loads, so every caller shares one instance of each and nothing checks the type of what is
 * posted.
 */
package com.zaltavio.base.util;

import androidx.lifecycle.MutableLiveData;

/**
 * App-wide LiveData holders.
 */
public abstract class LiveDataHub {
    public static final MutableLiveData loadingState = new MutableLiveData<>();

    public static final MutableLiveData errorMessage = new MutableLiveData<>();

    public static final MutableLiveData userState = new MutableLiveData<>();

    public static final MutableLiveData toastEvent = new MutableLiveData<>();

    public static final MutableLiveData refreshEvent = new MutableLiveData<>();

    public static final MutableLiveData networkState = new MutableLiveData<>();
}
