// Stand-in for TIMCommon's FaceManager, written for this app: the stand-in has no emoji set, so text passes through.
package com.tencent.qcloud.tuikit.timcommon.component.face;

public class FaceManager {
    private FaceManager() {
    }

    /** The text as the push description shows it: unchanged, and "" for null. */
    public static String emojiJudge(String text) {
        return text == null ? "" : text;
    }
}
