/*
 * Forwards an observed value, cast to Boolean, to one of two static methods on
 * VideoCallerWaitingView chosen by type. Both branches cast the same way, so only the target
 * differs: type 0 selects e and every other value selects c.
 */
package app.call.function;

import com.tencent.qcloud.tuikit.tuicallkit.view.component.function.VideoCallerWaitingView;
import com.trtc.tuikit.common.livedata.Observer;

public final class VideoWaitingObserver implements Observer {
    public final int type;
    public final VideoCallerWaitingView view;

    public VideoWaitingObserver(VideoCallerWaitingView view, int type) {
        this.type = type;
        this.view = view;
    }

    @Override
    public final void onChanged(Object object) {
        switch (type) {
            case 0: {
                VideoCallerWaitingView.e(view, (Boolean) object);
            } break;
            default: {
                VideoCallerWaitingView.c(view, (Boolean) object);
            } break;
        }
    }
}
