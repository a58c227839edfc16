// Stand-in for the room engine's TUILiveListManager, written for this app: only the nested types that
// androidx/camera/core/processing/e.java (cases 9-10, never used) cast to.
package com.tencent.cloud.tuikit.engine.extension;

public class TUILiveListManager {
    public static class LiveInfo {
    }

    public interface LiveInfoCallback {
    }

    public interface LiveStatisticsCallback {
    }
}
