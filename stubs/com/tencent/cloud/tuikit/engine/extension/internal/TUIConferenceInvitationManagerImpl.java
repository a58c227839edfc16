// Stand-in for the room engine's TUIConferenceInvitationManagerImpl, written for this app: only the compiled-lambda
// bridge that androidx/camera/core/processing/e.java (case 2, never used) names; it does nothing.
package com.tencent.cloud.tuikit.engine.extension.internal;

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;

public class TUIConferenceInvitationManagerImpl {
    public static void g(TUIConferenceInvitationManagerImpl manager, String roomId, TUIRoomDefine.ActionCallback callback) {
    }
}
