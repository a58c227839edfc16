// Stand-in for TUIChat's InputView, written for this app: only hideSoftInput(), which app/dispatch/DispatchRunnable.kt (type 22, never used) calls; it does nothing.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.input;

public class InputView {
    public void hideSoftInput() {
    }
}
