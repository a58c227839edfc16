package com.zaltavio.chat;

import com.tencent.imsdk.v2.V2TIMSDKListener;

/**
 * Of the SDK connection events only onKickedOffline acts; the others do nothing.
 */
public final class KickOfflineListener extends V2TIMSDKListener {
    public final App app;

    public KickOfflineListener(App app) {
        this.app = app;
    }

    @Override
    public final void onConnecting() {
    }

    @Override
    public final void onConnectSuccess() {
    }

    @Override
    public final void onConnectFailed(int code, String error) {
    }

    // Logs the user out when the account is signed in elsewhere.
    @Override
    public final void onKickedOffline() {
        this.app.logoutApp();
    }
}
