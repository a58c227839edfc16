package androidx.camera.core.processing;

import android.net.Uri;

import androidx.camera.core.ImageProcessor;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadState.trailing.TrailingLoadStateAdapter;
import com.tencent.cloud.tuikit.engine.common.TUIVideoView;
import com.tencent.cloud.tuikit.engine.extension.TUIConferenceListManager;
import com.tencent.cloud.tuikit.engine.extension.TUILiveGiftManager;
import com.tencent.cloud.tuikit.engine.extension.TUILiveListManager;
import com.tencent.cloud.tuikit.engine.extension.internal.TUIConferenceInvitationManagerImpl;
import com.tencent.cloud.tuikit.engine.extension.internal.TUIConferenceListManagerImpl;
import com.tencent.cloud.tuikit.engine.extension.internal.TUILiveConnectionManagerImpl;
import com.tencent.cloud.tuikit.engine.extension.internal.TUILiveGiftManagerImpl;
import com.tencent.cloud.tuikit.engine.extension.internal.TUILiveListManagerImpl;
import com.tencent.cloud.tuikit.engine.impl.room.TUIRoomEngineImpl;
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class e implements Runnable {
    public final int a;
    public final Object c;
    public final Object b;
    public final Object d;

    /**
     * Fixes kind 1. The request goes to d, the processor to c and the completer to b, which are
     * the slots case 1 reads.
     */
    public e(ImageProcessor.Request request, InternalImageProcessor processor, CallbackToFutureAdapter.Completer completer) {
        this.a = 1;
        this.c = processor;
        this.b = completer;
        this.d = request;
    }

    /**
     * Argument order is target, payload, kind, callback, stored in c, d and b. Casts wait until
     * run, so a kind that does not match the stored types fails there with ClassCastException.
     */
    public e(Object target, Object payload, int kind, Object callback) {
        this.a = kind;
        this.c = target;
        this.d = payload;
        this.b = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // a selects which deferred call runs with the stored arguments
        switch (this.a) {
            case 0:
                DefaultSurfaceProcessor.c((DefaultSurfaceProcessor) this.c, (ShaderProvider) this.d, (CallbackToFutureAdapter.Completer) this.b);
                return;
            case 1:
                InternalImageProcessor.a((ImageProcessor.Request) this.d, (InternalImageProcessor) this.c, (CallbackToFutureAdapter.Completer) this.b);
                return;
            case 2:
                // From here on, c is mostly the object the call acts on, d its input and b the
                // callback for the result. Cases 12, 21 to 23, 25 and 27 differ.
                TUIConferenceInvitationManagerImpl.g((TUIConferenceInvitationManagerImpl) this.c, (String) this.d, (TUIRoomDefine.ActionCallback) this.b);
                return;
            case 3:
                TUIConferenceListManagerImpl.i((TUIConferenceListManagerImpl) this.c, (String) this.d, (TUIRoomDefine.ActionCallback) this.b);
                return;
            case 4:
                TUIConferenceListManagerImpl.g((TUIConferenceListManagerImpl) this.c, (TUIConferenceListManager.ConferenceInfo) this.d, (TUIRoomDefine.ActionCallback) this.b);
                return;
            case 5:
                TUILiveConnectionManagerImpl.c((TUILiveConnectionManagerImpl) this.c, (List) this.d, (TUIRoomDefine.ActionCallback) this.b);
                return;
            case 6:
                TUILiveGiftManagerImpl.c((TUILiveGiftManagerImpl) this.c, (String) this.d, (TUILiveGiftManager.GetGiftCountCallback) this.b);
                return;
            case 7:
                TUILiveGiftManagerImpl.b((TUILiveGiftManagerImpl) this.c, (String) this.d, (TUILiveGiftManager.GetGiftListCallback) this.b);
                return;
            case 8:
                TUILiveGiftManagerImpl.e((TUILiveGiftManagerImpl) this.c, (String) this.d, (TUILiveGiftManager.GetLikesCountCallback) this.b);
                return;
            case 9:
                TUILiveListManagerImpl.p((TUILiveListManagerImpl) this.c, (TUILiveListManager.LiveInfo) this.d, (TUILiveListManager.LiveInfoCallback) this.b);
                return;
            case 10:
                TUILiveListManagerImpl.l((TUILiveListManagerImpl) this.c, (String) this.d, (TUILiveListManager.LiveStatisticsCallback) this.b);
                return;
            case 11:
                TUIRoomEngineImpl.I((TUIRoomEngineImpl) this.c, (TUIRoomDefine.SeatMode) this.d, (TUIRoomDefine.ActionCallback) this.b);
                return;
            case 12:
                // In this case b holds encoder parameters rather than a callback.
                TUIRoomEngineImpl.r0((TUIRoomEngineImpl) this.c, (TUIRoomDefine.VideoStreamType) this.d, (TUIRoomDefine.RoomVideoEncoderParams) this.b);
                return;
            case 13:
                TUIRoomEngineImpl.n0((TUIRoomEngineImpl) this.c, (ArrayList) this.d, (TUIRoomDefine.ExperimentalAPIResponseCallback) this.b);
                return;
            case 14:
                TUIRoomEngineImpl.s((TUIRoomEngineImpl) this.c, (TUIRoomDefine.RoomCustomMessage) this.d, (TUIRoomDefine.SendCustomMessageCallback) this.b);
                return;
            case 15:
                TUIRoomEngineImpl.G((TUIRoomEngineImpl) this.c, (TUIRoomDefine.UserSearchParam) this.d, (TUIRoomDefine.UserSearchCallback) this.b);
                return;
            case 16:
                TUIRoomEngineImpl.y((TUIRoomEngineImpl) this.c, (String) this.d, (TUIRoomDefine.GetUserInfoCallback) this.b);
                return;
            case 17:
                TUIRoomEngineImpl.Z((TUIRoomEngineImpl) this.c, (TUIRoomDefine.RoomInfo) this.d, (TUIRoomDefine.ActionCallback) this.b);
                return;
            case 18:
                TUIRoomEngineImpl.t0((TUIRoomEngineImpl) this.c, (HashMap) this.d, (TUIRoomDefine.ActionCallback) this.b);
                return;
            case 19:
                TUIRoomEngineImpl.b((TUIRoomEngineImpl) this.c, (TUIRoomDefine.AudioQuality) this.d, (TUIRoomDefine.ActionCallback) this.b);
                return;
            case 20:
                TUIRoomEngineImpl.z((TUIRoomEngineImpl) this.c, (TUIRoomDefine.RoomTextMessage) this.d, (TUIRoomDefine.SendTextMessageCallback) this.b);
                return;
            case 21:
                // In this case b holds a resolution mode rather than a callback.
                TUIRoomEngineImpl.U((TUIRoomEngineImpl) this.c, (TUIRoomDefine.VideoStreamType) this.d, (TUIRoomDefine.ResolutionMode) this.b);
                return;
            case 22:
                // In this case b holds the view rather than a callback.
                TUIRoomEngineImpl.J((TUIRoomEngineImpl) this.c, (TUIRoomDefine.VideoStreamType) this.d, (TUIVideoView) this.b);
                return;
            case 23:
                // Here d is a String and b a stream type. Neither slot holds a callback.
                TUIRoomEngineImpl.t((TUIRoomEngineImpl) this.c, (String) this.d, (TUIRoomDefine.VideoStreamType) this.b);
                return;
            case 24:
                TUIRoomEngineImpl.Q((TUIRoomEngineImpl) this.c, (String) this.d, (TUIRoomDefine.GetRoomInfoCallback) this.b);
                return;
            case 25:
                // In this case c is a String rather than the engine instance, and the call is
                // static on its arguments alone.
                TUIRoomEngineImpl.N((String) this.c, (String) this.d, (TUIRoomDefine.ActionCallback) this.b);
                return;
            case 26:
                TUIRoomEngineImpl.o((TUIRoomEngineImpl) this.c, (List) this.d, (TUIRoomDefine.GetRoomMetadataCallback) this.b);
                return;
            case 27:
                // In this case b carries the message bean rather than a callback.
                ChatPresenter.d((ChatPresenter) this.c, (Uri) this.d, (TUIMessageBean) this.b);
                return;
            // Any kind above 27, or below 0, lands here. In that case c is the layout manager, d
            // the adapter and b the RecyclerView.
            default:
                TrailingLoadStateAdapter.b((RecyclerView.LayoutManager) this.c, (TrailingLoadStateAdapter) this.d, (RecyclerView) this.b);
                return;
        }
    }
}
