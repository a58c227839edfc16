// Stand-in for TUICallKit's SingleCallVideoLayout, written for this app: only the type and the compiled-lambda bridge
// f(...) that com/zaltavio/base/view/voicerecord/ClickDispatcher.kt (type 9, never used) names; it does nothing.
package com.tencent.qcloud.tuikit.tuicallkit.view.component.videolayout;

import android.view.View;

public class SingleCallVideoLayout {
    public static void f(SingleCallVideoLayout layout, View clicked) {
    }
}
