// Stand-in for the desk kit's GroupPinnedView (deskchat), written for this app: only the nested popup type and its
// compiled-lambda bridge a(...) that app/dispatch/DispatchRunnable.kt (type 20, never used) names; it does nothing.
package com.tencent.qcloud.tuikit.deskchat.component.pinned;

public class GroupPinnedView {
    public static class PinnedMessageListPopWindow {
        public static void a(PinnedMessageListPopWindow window) {
        }
    }
}
