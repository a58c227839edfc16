// Stand-in for TUICore's TUILogin, written for this app: initialises the IM stand-in if needed and signs the user in, in memory.
package com.tencent.qcloud.tuicore;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

public class TUILogin {
    private TUILogin() {
    }

    /** Calls back on the main thread: success with the user recorded, or the IM stand-in's error. */
    public static void login(Context context, int sdkAppId, String userId, String userSig, TUICallback callback) {
        TUIConfig.setAppContext(context);
        V2TIMManager manager = V2TIMManager.getInstance();
        if (!manager.isInitialized()) {
            manager.initSDK(context, sdkAppId, new V2TIMSDKConfig());
        }
        manager.login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        });
    }

    /** The signed-in user id, or null. */
    public static String getLoginUser() {
        return V2TIMManager.getInstance().getLoginUser();
    }
}
