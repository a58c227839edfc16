// Stand-in for TUICallEngine's TUICallDefine, written for this app: call media types, roles, states, scenes and the
// call parameters.
package com.tencent.cloud.tuikit.engine.call;

public class TUICallDefine {
    private TUICallDefine() {
    }

    public enum MediaType {
        Unknown,
        Audio,
        Video
    }

    public enum Role {
        None,
        Caller,
        Called
    }

    public enum Status {
        None,
        Waiting,
        Accept
    }

    public enum Scene {
        SINGLE_CALL,
        MULTI_CALL,
        GROUP_CALL
    }

    /** Options of a call; the stand-in uses none of them. */
    public static class CallParams {
    }
}
