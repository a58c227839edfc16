/*
 * Routes an observed value to VideoCallerAndCalleeAcceptedView, cast to Boolean for type 0 and to
 * String otherwise. The type must match the data source the instance is registered on, or the cast
 * throws ClassCastException.
 */
package app.call.function;

import com.tencent.qcloud.tuikit.tuicallkit.view.component.function.VideoCallerAndCalleeAcceptedView;
import com.trtc.tuikit.common.livedata.Observer;

public final class VideoAcceptedObserver implements Observer {
    public final int type;
    public final VideoCallerAndCalleeAcceptedView view;

    public VideoAcceptedObserver(VideoCallerAndCalleeAcceptedView view, int type) {
        this.type = type;
        this.view = view;
    }

    @Override
    public final void onChanged(Object object) {
        switch (type) {
            case 0: {
                VideoCallerAndCalleeAcceptedView.b(view, (Boolean) object);
            } break;
            default: {
                VideoCallerAndCalleeAcceptedView.f(view, (String) object);
            } break;
        }
    }
}
