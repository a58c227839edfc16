// Stand-in for TUICore's TUICore, written for this app: starts a kit activity by its short name.
package com.tencent.qcloud.tuicore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class TUICore {
    private static final String TAG = "TUICore";

    /** Packages searched, in order, for an activity named by startActivity. */
    private static final String[] ACTIVITY_PACKAGES = {
        "com.tencent.qcloud.tuikit.tuichat.classicui.page.",
    };

    private TUICore() {
    }

    /**
     * Starts the named kit activity (for example "TUIC2CChatActivity") from the application
     * context, with param as its extras. Returns quietly, with a log line, when the name is unknown
     * or there is no context.
     */
    public static void startActivity(String activityName, Bundle param) {
        Context context = TUIConfig.getAppContext();
        Class<?> activityClass = findActivity(activityName);
        if (context == null || activityClass == null) {
            Log.e(TAG, "startActivity: cannot start " + activityName);
            return;
        }
        Intent intent = new Intent(context, activityClass);
        if (param != null) {
            intent.putExtras(param);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static Class<?> findActivity(String activityName) {
        if (activityName == null) {
            return null;
        }
        for (String pkg : ACTIVITY_PACKAGES) {
            try {
                return Class.forName(pkg + activityName);
            } catch (ClassNotFoundException ignored) {
                // try the next package
            }
        }
        return null;
    }
}
