// Stand-in for the TRTC SDK's ScreenCaptureService, written for this app: a bound-nothing Service that
// app/compat/CompatHelper.java starts in the foreground; no screen is captured.
package com.tencent.rtmp.video;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ScreenCaptureService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
