/*
 * Sets the fixed quote text shown when a reply quotes a FlowerMessageBean; for any other bean type
 * nothing is set.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message.reply;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.FlowerMessageBean;

public class FlowerReplyQuoteBean extends TextReplyQuoteBean {
    @Override
    public void onProcessReplyQuoteBean(TUIMessageBean bean) {
        if (bean instanceof FlowerMessageBean) {
            setText("送花信息");
        }
    }
}
