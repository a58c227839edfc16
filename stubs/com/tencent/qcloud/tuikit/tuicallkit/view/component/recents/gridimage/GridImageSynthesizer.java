// Stand-in for TUICallKit's GridImageSynthesizer, written for this app: only the type, its GridImageData and the
// compiled-lambda bridges that ui/gridimage/GridImageTask.java (never constructed) names; they do nothing.
package com.tencent.qcloud.tuikit.tuicallkit.view.component.recents.gridimage;

import android.graphics.Bitmap;

public class GridImageSynthesizer {
    public static void a(GridImageSynthesizer synthesizer, String key, Bitmap bitmap) {
    }

    public static void b(String key, GridImageSynthesizer synthesizer, GridImageData data) {
    }

    public static class GridImageData {
    }
}
