// Stand-in for TUIChat's GroupPinnedView, written for this app: only the nested popup type and its compiled-lambda bridge a(...) that app/dispatch/DispatchRunnable.kt (type 24, never used) names; it does nothing.
package com.tencent.qcloud.tuikit.tuichat.component.pinned;

public class GroupPinnedView {
    public static class PinnedMessageListPopWindow {
        public static void a(PinnedMessageListPopWindow window) {
        }
    }
}
