// Stand-in for TUIChat's classic FriendProfileLayout, written for this app: only the type and the compiled-lambda bridge a(...) that callbacks/SwitchDelegate.kt (kind 15, never used) names; it does nothing.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.profile;

public class FriendProfileLayout {
    public static void a(FriendProfileLayout layout, String text) {
    }
}
