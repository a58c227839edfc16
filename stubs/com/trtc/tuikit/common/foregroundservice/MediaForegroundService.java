// Stand-in for the TRTC TUIKit common MediaForegroundService, written for this app: a bound-nothing Service that
// app/compat/CompatHelper.java starts in the foreground.
package com.trtc.tuikit.common.foregroundservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class MediaForegroundService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
