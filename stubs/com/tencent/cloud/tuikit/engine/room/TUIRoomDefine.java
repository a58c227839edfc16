// Stand-in for the room engine's TUIRoomDefine, written for this app: only the nested types that
// androidx/camera/core/processing/e.java and app/dispatch/DispatchRunnable.kt cast to in branches nothing reaches.
package com.tencent.cloud.tuikit.engine.room;

public class TUIRoomDefine {
    private TUIRoomDefine() {
    }

    public interface ActionCallback {
    }

    public interface ExperimentalAPIResponseCallback {
    }

    public interface SendCustomMessageCallback {
    }

    public interface SendTextMessageCallback {
    }

    public interface UserSearchCallback {
    }

    public interface GetUserInfoCallback {
    }

    public interface GetRoomInfoCallback {
    }

    public interface GetRoomMetadataCallback {
    }

    public static class SeatMode {
    }

    public static class VideoStreamType {
    }

    public static class RoomVideoEncoderParams {
    }

    public static class RoomCustomMessage {
    }

    public static class UserSearchParam {
    }

    public static class RoomInfo {
    }

    public static class AudioQuality {
    }

    public static class RoomTextMessage {
    }

    public static class ResolutionMode {
    }
}
