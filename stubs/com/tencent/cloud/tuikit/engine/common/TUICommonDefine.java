// Stand-in for TUICallEngine's TUICommonDefine, written for this app: the result callback of engine calls.
package com.tencent.cloud.tuikit.engine.common;

public class TUICommonDefine {
    private TUICommonDefine() {
    }

    public interface Callback {
        void onSuccess();

        void onError(int errorCode, String errorMessage);
    }
}
