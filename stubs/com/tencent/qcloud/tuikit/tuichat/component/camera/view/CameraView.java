// Stand-in for TUIChat's CameraView, written for this app: only the compiled-lambda bridge a(...) that app/dispatch/DispatchRunnable.kt (type 23, never used) names; it does nothing.
package com.tencent.qcloud.tuikit.tuichat.component.camera.view;

public class CameraView {
    public static void a(CameraView view) {
    }
}
