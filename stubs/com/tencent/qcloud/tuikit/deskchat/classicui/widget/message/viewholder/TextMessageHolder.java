// Stand-in for the desk kit's TextMessageHolder (deskchat), written for this app: only the type and the
// compiled-lambda bridge a(...) that com/zaltavio/chat/ui/adapter/ActionClickListener2.kt (action 8, never used)
// names; it does nothing.
package com.tencent.qcloud.tuikit.deskchat.classicui.widget.message.viewholder;

import android.view.View;

import com.tencent.qcloud.tuikit.deskcommon.bean.TUIMessageBean;

public class TextMessageHolder {
    public static void a(TextMessageHolder holder, TUIMessageBean bean, View view) {
    }
}
