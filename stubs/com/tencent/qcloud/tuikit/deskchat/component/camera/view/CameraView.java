// Stand-in for the desk kit's CameraView (deskchat), written for this app: only the compiled-lambda bridge a(...)
// that app/dispatch/DispatchRunnable.kt (type 19, never used) names; it does nothing.
package com.tencent.qcloud.tuikit.deskchat.component.camera.view;

public class CameraView {
    public static void a(CameraView view) {
    }
}
