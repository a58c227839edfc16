// Stand-in for TUICore's TUICallback, written for this app: result of a TUIKit call that returns nothing.
package com.tencent.qcloud.tuicore.interfaces;

public abstract class TUICallback {
    public abstract void onSuccess();

    public abstract void onError(int errorCode, String errorMessage);
}
