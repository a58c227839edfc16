/*
 * Routes a click to one of two static handlers on VideoCallerAndCalleeAcceptedView, chosen by the
 * type fixed at construction, and passes along both the owning view and the clicked view.
 */
package app.call.function;

import android.view.View;

import com.tencent.qcloud.tuikit.tuicallkit.view.component.function.VideoCallerAndCalleeAcceptedView;

public final class VideoAcceptedClickListener implements View.OnClickListener {
    public final int type;
    public final VideoCallerAndCalleeAcceptedView view;

    public VideoAcceptedClickListener(VideoCallerAndCalleeAcceptedView view, int type) {
        this.type = type;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                VideoCallerAndCalleeAcceptedView.c(view, v);
            } break;
            // Every type other than 0 lands here.
            default: {
                VideoCallerAndCalleeAcceptedView.g(view, v);
            } break;
        }
    }
}
