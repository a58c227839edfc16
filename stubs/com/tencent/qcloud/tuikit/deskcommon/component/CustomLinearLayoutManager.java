// Stand-in for the desk kit's CustomLinearLayoutManager (deskcommon), written for this app: a plain LinearLayoutManager.
package com.tencent.qcloud.tuikit.deskcommon.component;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CustomLinearLayoutManager extends LinearLayoutManager {
    public CustomLinearLayoutManager(Context context) {
        super(context);
    }
}
