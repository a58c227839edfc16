// Stand-in for TUIChat's VideoMessageHolder, written for this app: only the type and the compiled-lambda bridge b(...) that com/zaltavio/chat/ui/adapter/ActionClickListener2.kt (action 13, never used) names; it does nothing.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;

import com.tencent.qcloud.tuikit.tuichat.bean.message.VideoMessageBean;

public class VideoMessageHolder {
    public static void b(VideoMessageHolder holder, VideoMessageBean bean, View view) {
    }
}
