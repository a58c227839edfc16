// Stand-in for the room engine's TUILiveGiftManagerImpl, written for this app: only the compiled-lambda bridges that
// androidx/camera/core/processing/e.java (cases 6-8, never used) names; they do nothing.
package com.tencent.cloud.tuikit.engine.extension.internal;

import com.tencent.cloud.tuikit.engine.extension.TUILiveGiftManager;

public class TUILiveGiftManagerImpl {
    public static void b(TUILiveGiftManagerImpl manager, String roomId, TUILiveGiftManager.GetGiftListCallback callback) {
    }

    public static void c(TUILiveGiftManagerImpl manager, String roomId, TUILiveGiftManager.GetGiftCountCallback callback) {
    }

    public static void e(TUILiveGiftManagerImpl manager, String roomId, TUILiveGiftManager.GetLikesCountCallback callback) {
    }
}
