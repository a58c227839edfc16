// Stand-in for the desk kit's minimalist ChatReplyDialogFragment (deskchat), written for this app: only the
// compiled-lambda bridge b(...) that app/dispatch/DispatchRunnable.kt (type 21, never used) names; it does nothing.
package com.tencent.qcloud.tuikit.deskchat.minimalistui.widget.message;

public class ChatReplyDialogFragment {
    public static void b(ChatReplyDialogFragment fragment) {
    }
}
