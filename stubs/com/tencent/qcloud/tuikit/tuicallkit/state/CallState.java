// Stand-in for TUICallKit's CallState, written for this app: the scene of the last call placed.
package com.tencent.qcloud.tuikit.tuicallkit.state;

import com.tencent.cloud.tuikit.engine.call.TUICallDefine;
import com.trtc.tuikit.common.livedata.LiveData;

public class CallState {
    private final LiveData<TUICallDefine.Scene> scene = new LiveData<>();

    public LiveData<TUICallDefine.Scene> getScene() {
        return scene;
    }
}
