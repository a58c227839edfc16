// Stand-in for the desk customer-service plugin's TUICustomerServicePresenter, written for this app: holds the branch
// message whose options are shown.
package com.tencent.qcloud.tuikit.deskcustomerserviceplugin.presenter;

import com.tencent.qcloud.tuikit.deskcustomerserviceplugin.bean.TasksBranchMessageBean;

public class TUICustomerServicePresenter {
    private TasksBranchMessageBean message;

    public void setMessage(TasksBranchMessageBean message) {
        this.message = message;
    }

    /** True once a message is set: the stand-in records no earlier choice that would lock the options. */
    public boolean allowSelection() {
        return message != null;
    }
}
