// Stand-in for TUIConversation's group plugin service, written for this app: only the type and the compiled-lambda
// bridge f(...) that app/call/tasks/CallDispatchTask.java (never constructed) names; it does nothing.
package com.tencent.qcloud.tuikit.tuiconversationgroupplugin;

public class TUIConversationGroupService {
    public static void f(TUIConversationGroupService service) {
    }
}
