// Stand-in for the room engine's TUILiveGiftManager, written for this app: only the callback types that
// androidx/camera/core/processing/e.java (cases 6-8, never used) cast to.
package com.tencent.cloud.tuikit.engine.extension;

public class TUILiveGiftManager {
    public interface GetGiftCountCallback {
    }

    public interface GetGiftListCallback {
    }

    public interface GetLikesCountCallback {
    }
}
