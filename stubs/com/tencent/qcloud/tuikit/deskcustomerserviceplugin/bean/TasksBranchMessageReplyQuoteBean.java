// Stand-in for the desk customer-service plugin's TasksBranchMessageReplyQuoteBean, written for this app: the text a
// reply shows of a branch message.
package com.tencent.qcloud.tuikit.deskcustomerserviceplugin.bean;

import com.tencent.qcloud.tuikit.deskcommon.bean.TUIReplyQuoteBean;

public class TasksBranchMessageReplyQuoteBean extends TUIReplyQuoteBean {
}
