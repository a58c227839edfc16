// Stand-in for the room engine's TUILiveListManagerImpl, written for this app: only the compiled-lambda bridges that
// androidx/camera/core/processing/e.java (cases 9-10, never used) names; they do nothing.
package com.tencent.cloud.tuikit.engine.extension.internal;

import com.tencent.cloud.tuikit.engine.extension.TUILiveListManager;

public class TUILiveListManagerImpl {
    public static void l(TUILiveListManagerImpl manager, String roomId, TUILiveListManager.LiveStatisticsCallback callback) {
    }

    public static void p(TUILiveListManagerImpl manager, TUILiveListManager.LiveInfo info, TUILiveListManager.LiveInfoCallback callback) {
    }
}
