// Stand-in for the room engine's TUIConferenceListManager, written for this app: only the nested type that
// androidx/camera/core/processing/e.java (case 4, never used) casts to.
package com.tencent.cloud.tuikit.engine.extension;

public class TUIConferenceListManager {
    public static class ConferenceInfo {
    }
}
