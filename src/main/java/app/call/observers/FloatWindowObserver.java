/*
 * Dispatches an observed value to FloatWindowView by type: 0 passes it uncast, 1 casts it to
 * Integer and any other type casts it to Boolean, so each instance must watch data of the matching
 * kind.
 */
package app.call.observers;

import com.tencent.qcloud.tuikit.tuicallkit.view.component.floatwindow.FloatWindowView;
import com.trtc.tuikit.common.livedata.Observer;

public final class FloatWindowObserver implements Observer {
    public final int type;
    public final FloatWindowView view;

    public FloatWindowObserver(FloatWindowView view, int type) {
        this.type = type;
        this.view = view;
    }

    @Override
    public final void onChanged(Object object) {
        switch (type) {
            case 0: {
                // No cast here, so this branch accepts a value of any class.
                FloatWindowView.b(view, object);
            } break;
            case 1: {
                FloatWindowView.a(view, (Integer) object);
            } break;
            default: {
                FloatWindowView.d(view, (Boolean) object);
            } break;
        }
    }
}
