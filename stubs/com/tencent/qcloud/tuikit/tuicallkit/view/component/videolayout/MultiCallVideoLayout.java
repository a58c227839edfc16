// Stand-in for TUICallKit's MultiCallVideoLayout, written for this app: only the type and the compiled-lambda bridge
// d(...) that com/zaltavio/chat/ui/adapter/ActionClickListener2.kt (action 11, never used) names; it does nothing.
package com.tencent.qcloud.tuikit.tuicallkit.view.component.videolayout;

import android.view.View;

import com.tencent.qcloud.tuikit.tuicallkit.state.UserState;

public class MultiCallVideoLayout {
    public static void d(MultiCallVideoLayout layout, UserState.User user, View clicked) {
    }
}
