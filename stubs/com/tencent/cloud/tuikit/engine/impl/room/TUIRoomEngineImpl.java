// Stand-in for the room engine's TUIRoomEngineImpl, written for this app: only the compiled-lambda bridges that
// androidx/camera/core/processing/e.java and app/dispatch/DispatchRunnable.kt name in branches nothing reaches; they
// do nothing.
package com.tencent.cloud.tuikit.engine.impl.room;

import com.tencent.cloud.tuikit.engine.common.TUIVideoView;
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TUIRoomEngineImpl {
    public static void b(TUIRoomEngineImpl engine, TUIRoomDefine.AudioQuality quality, TUIRoomDefine.ActionCallback callback) {
    }

    public static void o(TUIRoomEngineImpl engine, List<?> keys, TUIRoomDefine.GetRoomMetadataCallback callback) {
    }

    public static void s(TUIRoomEngineImpl engine, TUIRoomDefine.RoomCustomMessage message, TUIRoomDefine.SendCustomMessageCallback callback) {
    }

    public static void t(TUIRoomEngineImpl engine, String userId, TUIRoomDefine.VideoStreamType type) {
    }

    public static void x(TUIRoomDefine.ActionCallback callback) {
    }

    public static void y(TUIRoomEngineImpl engine, String userId, TUIRoomDefine.GetUserInfoCallback callback) {
    }

    public static void z(TUIRoomEngineImpl engine, TUIRoomDefine.RoomTextMessage message, TUIRoomDefine.SendTextMessageCallback callback) {
    }

    public static void G(TUIRoomEngineImpl engine, TUIRoomDefine.UserSearchParam param, TUIRoomDefine.UserSearchCallback callback) {
    }

    public static void I(TUIRoomEngineImpl engine, TUIRoomDefine.SeatMode mode, TUIRoomDefine.ActionCallback callback) {
    }

    public static void J(TUIRoomEngineImpl engine, TUIRoomDefine.VideoStreamType type, TUIVideoView view) {
    }

    public static void N(String first, String second, TUIRoomDefine.ActionCallback callback) {
    }

    public static void Q(TUIRoomEngineImpl engine, String roomId, TUIRoomDefine.GetRoomInfoCallback callback) {
    }

    public static void U(TUIRoomEngineImpl engine, TUIRoomDefine.VideoStreamType type, TUIRoomDefine.ResolutionMode mode) {
    }

    public static void Z(TUIRoomEngineImpl engine, TUIRoomDefine.RoomInfo info, TUIRoomDefine.ActionCallback callback) {
    }

    public static void n0(TUIRoomEngineImpl engine, ArrayList<?> params, TUIRoomDefine.ExperimentalAPIResponseCallback callback) {
    }

    public static void r0(TUIRoomEngineImpl engine, TUIRoomDefine.VideoStreamType type, TUIRoomDefine.RoomVideoEncoderParams params) {
    }

    public static void t0(TUIRoomEngineImpl engine, HashMap<?, ?> metadata, TUIRoomDefine.ActionCallback callback) {
    }
}
