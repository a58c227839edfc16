// Stand-in for TUICallKit's JoinInGroupCallView, written for this app: only the type and the compiled-lambda bridge
// a(...) that com/zaltavio/base/view/voicerecord/ClickDispatcher.kt (type 8, never used) names; it does nothing.
package com.tencent.qcloud.tuikit.tuicallkit.view.component.joiningroupcall;

import android.view.View;

public class JoinInGroupCallView {
    public static void a(JoinInGroupCallView view, View clicked) {
    }
}
