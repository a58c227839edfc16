// Stand-in for TUIChat's TextMessageHolder, written for this app: only the type and the compiled-lambda bridge a(...) that com/zaltavio/chat/ui/adapter/ActionClickListener2.kt (action 12, never used) names; it does nothing. Text messages of the stand-in chat screen are drawn by TUIC2CChatActivity itself.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

public class TextMessageHolder {
    public static void a(TextMessageHolder holder, TUIMessageBean bean, View view) {
    }
}
