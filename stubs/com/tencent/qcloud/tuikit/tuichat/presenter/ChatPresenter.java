// Stand-in for TUIChat's ChatPresenter, written for this app: only the compiled-lambda bridge d(...) that
// androidx/camera/core/processing/e.java names in a branch nothing reaches; it does nothing.
package com.tencent.qcloud.tuikit.tuichat.presenter;

import android.net.Uri;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

public class ChatPresenter {
    public static void d(ChatPresenter presenter, Uri uri, TUIMessageBean bean) {
    }
}
