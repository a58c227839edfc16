/*
 * Chains push-service calls: a nonzero type, on success, asks TIMPushManager for the registration
 * id with a type 0 callback, and type 0 success ends the chain.
 */
package com.zaltavio.chat;

import com.tencent.qcloud.tim.push.TIMPushCallback;
import com.tencent.qcloud.tim.push.TIMPushManager;

public final class PushRegisterCallback extends TIMPushCallback<String> {
    public final int type;

    public PushRegisterCallback(int type) {
        this.type = type;
    }

    @Override
    public final void onSuccess(String data) {
        // Type 0 stops here, so the chain runs at most once.
        switch (this.type) {
            case 0:
                return;
            default:
                // Push registration done; fetch the registration id next.
                TIMPushManager.getInstance().getRegistrationID(new PushRegisterCallback(0));
                return;
        }
    }

    @Override
    public final void onError(int errorCode, String errorMsg, String data) {
        // Failures are ignored.
    }
}
