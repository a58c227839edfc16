// Stand-in for the room engine's TUILiveConnectionManagerImpl, written for this app: only the compiled-lambda bridges
// that app/dispatch/DispatchRunnable.kt (type 16) and androidx/camera/core/processing/e.java (case 5) name, neither
// ever used; they do nothing.
package com.tencent.cloud.tuikit.engine.extension.internal;

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;

import java.util.List;

public class TUILiveConnectionManagerImpl {
    public static void c(TUILiveConnectionManagerImpl manager, List<?> roomIds, TUIRoomDefine.ActionCallback callback) {
    }

    public static void g(TUILiveConnectionManagerImpl manager) {
    }
}
