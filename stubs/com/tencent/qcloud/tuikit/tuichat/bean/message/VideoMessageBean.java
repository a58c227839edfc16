// Stand-in for TUIChat's VideoMessageBean, written for this app: only the type that com/zaltavio/chat/util/
// MultiActionClickListener.kt and ActionClickListener2.kt cast to; the kit's video messages are not provided.
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

public class VideoMessageBean extends TUIMessageBean {
    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        setExtra("[video]");
    }
}
