// Stand-in for TUICore's TUIConfig, written for this app: the application context and the signed-in user's nickname and avatar.
package com.tencent.qcloud.tuicore;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

public class TUIConfig {
    private static volatile Context appContext;

    private TUIConfig() {
    }

    public static void setAppContext(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /** The running Application (one a process, as on a device), else the context given to TUILogin.login, else null. */
    public static Context getAppContext() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app != null) {
                return (Context) app;
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            // fall back to the stored context
        }
        return appContext;
    }

    /** Avatar of the signed-in user as set through V2TIMManager.setSelfInfo, or null. */
    public static String getSelfFaceUrl() {
        V2TIMUserFullInfo info = V2TIMManager.getInstance().getSelfInfo();
        return info == null ? null : info.getFaceUrl();
    }

    /** Nickname of the signed-in user as set through V2TIMManager.setSelfInfo, or null. */
    public static String getSelfNickName() {
        V2TIMUserFullInfo info = V2TIMManager.getInstance().getSelfInfo();
        return info == null ? null : info.getNickname();
    }
}
