// Stand-in for TUICallEngine's TUICallObserver, written for this app: told when a call placed through the stand-in
// begins and ends.
package com.tencent.cloud.tuikit.engine.call;

import java.util.List;

public abstract class TUICallObserver {
    /** The call was answered. callId is made up by the stand-in; userIds are the other users. */
    public void onCallBegin(String callId, List<String> userIds, TUICallDefine.MediaType mediaType, TUICallDefine.Role role) {
    }

    /** The call ended after totalTimeMillis of talk (0 in the stand-in, which hangs up at once). */
    public void onCallEnd(String callId, List<String> userIds, TUICallDefine.MediaType mediaType, TUICallDefine.Role role,
                          long totalTimeMillis) {
    }
}
