// Stand-in for TUIChat's minimalist FriendProfileLayout, written for this app: only the type and the compiled-lambda bridge f(...) that callbacks/SwitchDelegate.kt names; it does nothing.
package com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.profile;

public class FriendProfileLayout {
    public static void f(FriendProfileLayout layout, String text) {
    }
}
