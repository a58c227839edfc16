// Stand-in for TUICallKit's InviteUserButton, written for this app: only the type and the compiled-lambda bridge
// a(...) that com/zaltavio/base/view/voicerecord/ClickDispatcher.kt (type 7, never used) names; it does nothing.
package com.tencent.qcloud.tuikit.tuicallkit.view.component.inviteuser;

import android.view.View;

public class InviteUserButton {
    public static void a(InviteUserButton button, View clicked) {
    }
}
