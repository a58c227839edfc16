// Stand-in for the room engine's TUIConferenceListManagerImpl, written for this app: only the compiled-lambda bridges
// that androidx/camera/core/processing/e.java (cases 3-4, never used) names; they do nothing.
package com.tencent.cloud.tuikit.engine.extension.internal;

import com.tencent.cloud.tuikit.engine.extension.TUIConferenceListManager;
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;

public class TUIConferenceListManagerImpl {
    public static void g(TUIConferenceListManagerImpl manager, TUIConferenceListManager.ConferenceInfo info, TUIRoomDefine.ActionCallback callback) {
    }

    public static void i(TUIConferenceListManagerImpl manager, String roomId, TUIRoomDefine.ActionCallback callback) {
    }
}
