// Stand-in for TUIChat's ImageVideoBrowseAdapter, written for this app: only the type, its ViewHolder and the
// compiled-lambda bridge a(...) that com/zaltavio/chat/util/MultiActionClickListener.kt (kind 3) names; nothing creates
// one, and the bridge does nothing.
package com.tencent.qcloud.tuikit.tuichat.component.imagevideobrowse;

import android.view.View;

import com.tencent.qcloud.tuikit.tuichat.bean.message.VideoMessageBean;

public class ImageVideoBrowseAdapter {
    public static void a(ImageVideoBrowseAdapter adapter, ViewHolder holder, VideoMessageBean bean, View view) {
    }

    public static class ViewHolder {
    }
}
