/*
 * Forwards each value a livedata source reports to one of two static methods on
 * CallFunctionLayout, picked by the type fixed at construction. The value is cast to the kind that
 * method takes, so each instance must observe data of that kind.
 */
package app.call.function;

import com.tencent.cloud.tuikit.engine.call.TUICallDefine;
import com.tencent.qcloud.tuikit.tuicallkit.view.component.function.CallFunctionLayout;
import com.trtc.tuikit.common.livedata.Observer;

public final class CallFunctionObserver implements Observer {
    public final CallFunctionLayout layout;
    public final int type;

    public CallFunctionObserver(CallFunctionLayout layout, int type) {
        this.type = type;
        this.layout = layout;
    }

    @Override
    public final void onChanged(Object object) {
        switch (type) {
            // Type 0 expects a TUICallDefine.Status; any other type, not just 1, falls through to
            // the Scene branch.
            case 0: {
                CallFunctionLayout.b(layout, (TUICallDefine.Status) object);
            } break;
            default: {
                CallFunctionLayout.a(layout, (TUICallDefine.Scene) object);
            } break;
        }
    }
}
