// Stand-in for the desk kit's TUIThemeManager (deskcore), written for this app: resolves a theme attribute to the resource it points at.
package com.tencent.qcloud.deskcore;

import android.content.Context;
import android.util.TypedValue;

public class TUIThemeManager {
    private TUIThemeManager() {
    }

    /** The resource id the context's theme gives attrId, or 0 when the theme does not set it. */
    public static int getAttrResId(Context context, int attrId) {
        TypedValue value = new TypedValue();
        if (context == null || !context.getTheme().resolveAttribute(attrId, value, true)) {
            return 0;
        }
        return value.resourceId;
    }
}
