// Stand-in for TIMPush's TIMPushManager, written for this app: registration gives a made-up registration id, kept in
// memory; nothing is pushed.
package com.tencent.qcloud.tim.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/** Callbacks run on the main thread: at once when called there, otherwise posted to the main looper. */
public class TIMPushManager {
    public static final int ERR_NOT_REGISTERED = -1;

    private static final TIMPushManager INSTANCE = new TIMPushManager();

    private volatile String registrationID;
    private volatile boolean postNotificationInForegroundDisabled;

    private TIMPushManager() {
    }

    public static TIMPushManager getInstance() {
        return INSTANCE;
    }

    /** Registers and calls back onSuccess with the registration id (the same one for every registration). */
    public void registerPush(Context context, int sdkAppId, String appKey, TIMPushCallback<String> callback) {
        synchronized (this) {
            if (registrationID == null) {
                registrationID = "standin-" + sdkAppId + "-" + UUID.randomUUID();
            }
        }
        String id = registrationID;
        if (callback != null) {
            runOnMain(() -> callback.onSuccess(id));
        }
    }

    /** Calls back with the registration id, or onError(ERR_NOT_REGISTERED) before registerPush. */
    public void getRegistrationID(TIMPushCallback<String> callback) {
        String id = registrationID;
        if (callback == null) {
            return;
        }
        if (id == null) {
            runOnMain(() -> callback.onError(ERR_NOT_REGISTERED, "push is not registered", null));
        } else {
            runOnMain(() -> callback.onSuccess(id));
        }
    }

    public void disablePostNotificationInForeground(boolean disable) {
        postNotificationInForegroundDisabled = disable;
    }

    private static void runOnMain(Runnable task) {
        Looper main = Looper.getMainLooper();
        if (main == null || Looper.myLooper() == main) {
            task.run();
        } else {
            new Handler(main).post(task);
        }
    }
}
