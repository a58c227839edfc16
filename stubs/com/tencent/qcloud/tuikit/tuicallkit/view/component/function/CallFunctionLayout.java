// Stand-in for TUICallKit's CallFunctionLayout, written for this app: only the type and the compiled-lambda bridges
// that app/call/function/CallFunctionObserver.java (never constructed) names; they do nothing.
package com.tencent.qcloud.tuikit.tuicallkit.view.component.function;

import com.tencent.cloud.tuikit.engine.call.TUICallDefine;

public class CallFunctionLayout {
    public static void a(CallFunctionLayout layout, TUICallDefine.Scene scene) {
    }

    public static void b(CallFunctionLayout layout, TUICallDefine.Status status) {
    }
}
