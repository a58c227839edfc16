// Stand-in for the desk kit's SelectTextHelper (deskcommon), written for this app: only the type and the
// compiled-lambda bridge b(...) that com/zaltavio/base/view/voicerecord/ClickDispatcher.kt (type 6, never used) names;
// it does nothing.
package com.tencent.qcloud.tuikit.deskcommon.classicui.widget.message;

import android.view.View;

public class SelectTextHelper {
    public static void b(SelectTextHelper helper, View view) {
    }
}
