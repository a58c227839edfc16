// Stand-in for the desk kit's FaceManager (deskcommon), written for this app: the stand-in has no emoji set, so the
// text is shown as it is.
package com.tencent.qcloud.tuikit.deskcommon.component.face;

import android.widget.TextView;

public class FaceManager {
    private FaceManager() {
    }

    public static void handlerEmojiText(TextView textView, String text, boolean typing) {
        if (textView != null) {
            textView.setText(text == null ? "" : text);
        }
    }
}
