// Stand-in for TUIChat's minimalist ChatReplyDialogFragment, written for this app: only the compiled-lambda bridge b(...) that app/dispatch/DispatchRunnable.kt (type 25, never used) names; it does nothing.
package com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.message;

public class ChatReplyDialogFragment {
    public static void b(ChatReplyDialogFragment fragment) {
    }
}
