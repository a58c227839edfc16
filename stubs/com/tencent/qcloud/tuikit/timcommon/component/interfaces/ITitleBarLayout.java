// Stand-in for TIMCommon's ITitleBarLayout, written for this app: the title bar's parts and title positions.
package com.tencent.qcloud.tuikit.timcommon.component.interfaces;

import android.view.ViewGroup;
import android.widget.ImageView;

public interface ITitleBarLayout {
    enum Position {
        LEFT,
        MIDDLE,
        RIGHT
    }

    ViewGroup getLeftGroup();

    ViewGroup getRightGroup();

    ImageView getRightIcon();

    void setTitle(String title, Position position);
}
