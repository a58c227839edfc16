// Stand-in for the TRTC SDK's LiteavLog, written for this app: writes to android.util.Log.
package com.tencent.liteav.base.util;

import android.util.Log;

public class LiteavLog {
    private LiteavLog() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
