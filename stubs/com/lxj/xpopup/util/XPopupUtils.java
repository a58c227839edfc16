// Stand-in for XPopup, written for this app: the few helpers the app (and this stand-in) uses.
package com.lxj.xpopup.util;

import android.content.Context;

public final class XPopupUtils {
    private XPopupUtils() {
    }

    /** Height of the screen in pixels, taken from the context's display metrics. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** dp to px, rounded; used by the stand-in's code-built views. */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Runs the given task (the app's DispatchRunnable calls this form). A null task is ignored. */
    public static void a(Runnable task) {
        if (task != null) {
            task.run();
        }
    }
}
