/*
 * Runnable that makes one of five deferred static calls, selected by type, on a target held as
 * Object. The target is cast only when run executes, so a type paired with the wrong target class
 * fails at that moment with ClassCastException rather than at construction.
 */
package app.call.tasks;

import com.tencent.qcloud.tuikit.tuicallkit.manager.feature.CallingBellFeature;
import com.tencent.qcloud.tuikit.tuicallkit.manager.observer.CallEngineObserver;
import com.tencent.qcloud.tuikit.tuicallkit.view.component.floatwindow.FloatWindowView;
import com.tencent.qcloud.tuikit.tuicallkit.view.component.hint.CallHintView;
import com.tencent.qcloud.tuikit.tuiconversationgroupplugin.TUIConversationGroupService;

public final class CallDispatchTask implements Runnable {
    public final int type;
    /**
     * Must be a CallingBellFeature for type 0, a CallEngineObserver for 1, a FloatWindowView for
     * 2, a CallHintView for 3 and a TUIConversationGroupService for anything else.
     */
    public final Object target;

    public CallDispatchTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                CallingBellFeature.b((CallingBellFeature) target);
            } break;
            case 1: {
                CallEngineObserver.a((CallEngineObserver) target);
            } break;
            case 2: {
                FloatWindowView.c((FloatWindowView) target);
            } break;
            case 3: {
                CallHintView.b((CallHintView) target);
            } break;
            // Any type outside 0 to 3, negatives included, reaches this branch.
            default: {
                TUIConversationGroupService.f((TUIConversationGroupService) target);
            } break;
        }
    }
}
