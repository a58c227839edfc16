// Stand-in for the desk kit's ImageVideoScanAdapter (deskchat), written for this app: only the type, its ViewHolder
// and the compiled-lambda bridge a(...) that com/zaltavio/chat/util/MultiActionClickListener.kt (kind 2) names;
// nothing creates one, and the bridge does nothing.
package com.tencent.qcloud.tuikit.deskchat.component.imagevideoscan;

import android.view.View;

import com.tencent.qcloud.tuikit.deskchat.bean.message.VideoMessageBean;

public class ImageVideoScanAdapter {
    public static void a(ImageVideoScanAdapter adapter, ViewHolder holder, VideoMessageBean bean, View view) {
    }

    public static class ViewHolder {
    }
}
