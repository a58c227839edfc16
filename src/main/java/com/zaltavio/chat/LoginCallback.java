/*
 * Handles a TUI login result, with type picking what target and payload are. Type 0: App target
 * and CoroutineScope payload; success does nothing, failure calls loginIm with the scope. Other
 * types: LoginViewModel target and UserProfile payload; success saves the token and profile
 * through DataStoreUtil and posts 1 or 2 to updateResult, failure posts 0.
 */
package com.zaltavio.chat;

import com.zaltavio.base.net.UserProfile;
import com.zaltavio.base.util.DataStoreUtil;
import com.zaltavio.chat.ui.viewmodel.LoginViewModel;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

import kotlinx.coroutines.CoroutineScope;

public final class LoginCallback extends TUICallback {
    public final int type;
    public final Object target;
    public final Object payload;

    public LoginCallback(Object target, Object payload, int type) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onSuccess() {
        switch (this.type) {
            case 0:
                return;
            default:
                UserProfile userInfo = (UserProfile) this.payload;
                String token;
                // The token is written only when the profile and its token are both non-null.
                if (!(userInfo == null || (token = userInfo.getToken()) == null)) {
                    DataStoreUtil dataStoreUtil = DataStoreUtil.instance;
                    // DataStoreUtil.instance must be set before this callback fires, or the
                    // IllegalStateException aborts the rest of onSuccess and updateResult is never
                    // set.
                    if (dataStoreUtil == null) {
                        throw new IllegalStateException("DataStoreUtil not initialized. Call init() first.");
                    }
                    dataStoreUtil.putStringSync("token", token);
                }
                DataStoreUtil dataStoreUtil2 = DataStoreUtil.instance;
                if (dataStoreUtil2 == null) {
                    throw new IllegalStateException("DataStoreUtil not initialized. Call init() first.");
                }
                // user_info is written even when the payload is null.
                dataStoreUtil2.putObjectSync("user_info", (UserProfile) this.payload);
                userInfo = (UserProfile) this.payload;
                // needCompleteProfile of exactly 1 posts 2; any other value, or a null profile,
                // posts 1, e.g. 0 gives 1.
                if (userInfo == null || userInfo.getNeedCompleteProfile() != 1) {
                    ((LoginViewModel) this.target).updateResult.setValue(Integer.valueOf(1));
                    return;
                } else {
                    ((LoginViewModel) this.target).updateResult.setValue(Integer.valueOf(2));
                    return;
                }
        }
    }

    @Override
    public final void onError(int errorCode, String errorMsg) {
        switch (this.type) {
            case 0:
                ((App) this.target).loginIm((CoroutineScope) this.payload);
                return;
            default:
                ((LoginViewModel) this.target).updateResult.setValue(Integer.valueOf(0));
                return;
        }
    }

    private final void track() {
    }
}
