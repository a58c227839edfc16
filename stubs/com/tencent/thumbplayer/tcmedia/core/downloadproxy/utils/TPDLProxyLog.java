// Stand-in for the player SDK's TPDLProxyLog, written for this app: writes to android.util.Log.
package com.tencent.thumbplayer.tcmedia.core.downloadproxy.utils;

import android.util.Log;

public class TPDLProxyLog {
    private TPDLProxyLog() {
    }

    public static void e(String tag, int line, String name, String msg) {
        Log.e(tag, name + ":" + line + " " + msg);
    }
}
