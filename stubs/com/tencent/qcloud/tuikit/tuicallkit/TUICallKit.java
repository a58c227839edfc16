// Stand-in for TUICallKit, written for this app: places calls through the TUICallEngine stand-in (no call screen),
// noting the scene and the user in CallManager.
package com.tencent.qcloud.tuikit.tuicallkit;

import android.content.Context;

import com.tencent.cloud.tuikit.engine.call.TUICallDefine;
import com.tencent.cloud.tuikit.engine.call.TUICallEngine;
import com.tencent.cloud.tuikit.engine.common.TUICommonDefine;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuicallkit.manager.CallManager;
import com.tencent.qcloud.tuikit.tuicallkit.state.UserState;

import java.util.List;

public class TUICallKit {
    private static final TUICallKit INSTANCE = new TUICallKit();

    private volatile Context context;

    private TUICallKit() {
    }

    /** The same kit on every call. */
    public static TUICallKit createInstance(Context context) {
        if (context != null) {
            INSTANCE.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        return INSTANCE;
    }

    /** See TUICallEngine.calls: the observers see the call begin and end. */
    public void calls(List<String> userIdList, TUICallDefine.MediaType mediaType, TUICallDefine.CallParams params,
                      TUICommonDefine.Callback callback) {
        CallManager manager = CallManager.Companion.getInstance();
        if (userIdList != null && !userIdList.isEmpty()) {
            manager.getCallState().getScene().set(
                userIdList.size() > 1 ? TUICallDefine.Scene.MULTI_CALL : TUICallDefine.Scene.SINGLE_CALL);
            manager.getUserState().getSelfUser().set(new UserState.User(TUILogin.getLoginUser()));
        }
        TUICallEngine.createInstance(context).calls(userIdList, mediaType, params, callback);
    }
}
