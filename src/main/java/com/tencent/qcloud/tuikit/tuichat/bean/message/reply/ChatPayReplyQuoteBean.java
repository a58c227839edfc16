/*
 * Sets the fixed quote text shown when a reply quotes a ChatPayMessageBean; for any other bean
 * type nothing is set.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message.reply;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ChatPayMessageBean;

public class ChatPayReplyQuoteBean extends TextReplyQuoteBean {
    @Override
    public void onProcessReplyQuoteBean(TUIMessageBean bean) {
        if (bean instanceof ChatPayMessageBean) {
            setText("防骚扰开关消息");
        }
    }
}
