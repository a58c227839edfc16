// Stand-in for the room engine's TUILiveLayoutManagerImpl, written for this app: only the compiled-lambda bridge that
// app/dispatch/DispatchRunnable.kt (type 17, never used) names; it does nothing.
package com.tencent.cloud.tuikit.engine.extension.internal;

public class TUILiveLayoutManagerImpl {
    public static void a(TUILiveLayoutManagerImpl manager) {
    }
}
