// Stand-in for TUICallKit's UserState, written for this app: the signed-in user of the last call placed.
package com.tencent.qcloud.tuikit.tuicallkit.state;

import com.trtc.tuikit.common.livedata.LiveData;

public class UserState {
    private final LiveData<User> selfUser = new LiveData<>();

    public LiveData<User> getSelfUser() {
        return selfUser;
    }

    public static class User {
        public final String id;

        public User(String id) {
            this.id = id;
        }
    }
}
