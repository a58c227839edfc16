/*
 * Sets the fixed quote text shown when a reply quotes a SparkMessageBean; for any other bean type
 * nothing is set.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message.reply;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.SparkMessageBean;

public class SparkReplyQuoteBean extends TextReplyQuoteBean {
    @Override
    public void onProcessReplyQuoteBean(TUIMessageBean bean) {
        if (bean instanceof SparkMessageBean) {
            setText("收电波");
        }
    }
}
