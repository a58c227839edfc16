// Stand-in for the desk kit's VideoMessageBean (deskchat), written for this app: only the type that
// com/zaltavio/chat/util/MultiActionClickListener.kt casts to; the kit's video messages are not provided.
package com.tencent.qcloud.tuikit.deskchat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.deskcommon.bean.TUIMessageBean;

public class VideoMessageBean extends TUIMessageBean {
    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        setExtra("[video]");
    }
}
