// Stand-in for TUICallKit's CallManager, written for this app: the call kit's shared state (the user and the call
// scene), reached as in Kotlin through CallManager.Companion.getInstance().
package com.tencent.qcloud.tuikit.tuicallkit.manager;

import com.tencent.qcloud.tuikit.tuicallkit.state.CallState;
import com.tencent.qcloud.tuikit.tuicallkit.state.UserState;

public class CallManager {
    public static final Companion Companion = new Companion();

    private static final CallManager INSTANCE = new CallManager();

    private final UserState userState = new UserState();
    private final CallState callState = new CallState();

    private CallManager() {
    }

    public UserState getUserState() {
        return userState;
    }

    public CallState getCallState() {
        return callState;
    }

    public static final class Companion {
        private Companion() {
        }

        public CallManager getInstance() {
            return INSTANCE;
        }
    }
}
