// Stand-in for the desk customer-service plugin's TasksBranchMessageBean, written for this app: a message holding a
// TasksBranchBean, read with Gson from the custom message data.
package com.tencent.qcloud.tuikit.deskcustomerserviceplugin.bean;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.deskcommon.bean.TUIMessageBean;

import java.nio.charset.StandardCharsets;

public class TasksBranchMessageBean extends TUIMessageBean {
    private TasksBranchBean tasksBranchBean;

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        tasksBranchBean = null;
        if (v2TIMMessage != null && v2TIMMessage.getCustomElem() != null && v2TIMMessage.getCustomElem().getData() != null) {
            try {
                String data = new String(v2TIMMessage.getCustomElem().getData(), StandardCharsets.UTF_8);
                tasksBranchBean = new Gson().fromJson(data, TasksBranchBean.class);
            } catch (JsonParseException ignored) {
                // not the expected JSON: no branch
            }
        }
        setExtra(tasksBranchBean == null ? "" : tasksBranchBean.getHead());
    }

    /** Null when the data could not be read. */
    public TasksBranchBean getTasksBranchBean() {
        return tasksBranchBean;
    }
}
