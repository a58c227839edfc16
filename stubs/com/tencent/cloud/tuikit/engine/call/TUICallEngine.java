// Stand-in for TUICallEngine, written for this app: one engine per process that keeps its observers; a call placed
// through TUICallKit reaches the observers as begun, then ended. No media, no network.
package com.tencent.cloud.tuikit.engine.call;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/** Callbacks and observers run on the main thread: at once when called there, otherwise posted to it. */
public class TUICallEngine {
    public static final int ERR_INVALID_PARAMETERS = -1001;

    private static final TUICallEngine INSTANCE = new TUICallEngine();

    private final List<TUICallObserver> observers = new CopyOnWriteArrayList<>();
    private final AtomicInteger nextCallId = new AtomicInteger(1);

    private TUICallEngine() {
    }

    /** The same engine on every call. */
    public static TUICallEngine createInstance(Context context) {
        return INSTANCE;
    }

    public void addObserver(TUICallObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeObserver(TUICallObserver observer) {
        observers.remove(observer);
    }

    /** Accepted with no effect: the stand-in has no video. */
    public void setBeautyLevel(float level, TUICommonDefine.Callback callback) {
        if (callback != null) {
            runOnMain(callback::onSuccess);
        }
    }

    /**
     * Places a call to userIds as the caller: reports success to callback, then onCallBegin and
     * onCallEnd (talk time 0) to every observer. An empty user list fails with
     * ERR_INVALID_PARAMETERS and reaches no observer.
     */
    public void calls(List<String> userIds, TUICallDefine.MediaType mediaType, TUICallDefine.CallParams params,
                      TUICommonDefine.Callback callback) {
        if (userIds == null || userIds.isEmpty()) {
            if (callback != null) {
                runOnMain(() -> callback.onError(ERR_INVALID_PARAMETERS, "no user to call"));
            }
            return;
        }
        List<String> users = new ArrayList<>(userIds);
        String callId = "call-" + nextCallId.getAndIncrement();
        runOnMain(() -> {
            if (callback != null) {
                callback.onSuccess();
            }
            for (TUICallObserver observer : observers) {
                observer.onCallBegin(callId, users, mediaType, TUICallDefine.Role.Caller);
            }
            for (TUICallObserver observer : observers) {
                observer.onCallEnd(callId, users, mediaType, TUICallDefine.Role.Caller, 0L);
            }
        });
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
