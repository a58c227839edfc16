// Stand-in for TIMPush's TIMPushCallback, written for this app: result of a push call.
package com.tencent.qcloud.tim.push;

public abstract class TIMPushCallback<T> {
    public void onSuccess(T data) {
    }

    public void onError(int errorCode, String errorMessage, T data) {
    }
}
