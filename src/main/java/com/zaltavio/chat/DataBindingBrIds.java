/*
 * Maps data-binding BR ids to names; the only entry maps id 0 to _all.
 */
package com.zaltavio.chat;

import android.util.SparseArray;

public abstract class DataBindingBrIds {
    public static final SparseArray<String> sKeys = new SparseArray(1);

    static {
        sKeys.put(0, "_all");
    }
}
