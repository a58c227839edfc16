// Stand-in for the room engine's TUILiveBattleManagerImpl, written for this app: only the compiled-lambda bridge that
// app/dispatch/DispatchRunnable.kt (type 15, never used) names; it does nothing.
package com.tencent.cloud.tuikit.engine.extension.internal;

public class TUILiveBattleManagerImpl {
    public static void f(TUILiveBattleManagerImpl manager) {
    }
}
