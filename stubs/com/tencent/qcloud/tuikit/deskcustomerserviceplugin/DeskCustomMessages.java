// Stand-in for the desk customer-service plugin's message registration, written for this app: the plugin's custom
// message kinds, by the "businessID" of their JSON data, with the bean, the holder and the layout the holder's item
// view is inflated from. The stand-in chat screen draws the customer-service conversation's messages of these kinds
// with them.
package com.tencent.qcloud.tuikit.deskcustomerserviceplugin;

import com.tencent.qcloud.tuikit.deskcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.deskcommon.classicui.widget.message.MessageBaseHolder;
import com.tencent.qcloud.tuikit.deskcustomerserviceplugin.bean.StreamTextMessageBean;
import com.tencent.qcloud.tuikit.deskcustomerserviceplugin.bean.TasksBranchMessageBean;
import com.tencent.qcloud.tuikit.deskcustomerserviceplugin.classicui.widget.StreamTextHolder;
import com.tencent.qcloud.tuikit.deskcustomerserviceplugin.classicui.widget.TasksBranchHolder;

public final class DeskCustomMessages {
    public static final String STREAM_TEXT = "stream_text";
    public static final String TASKS_BRANCH = "tasks_branch";

    private static final Kind STREAM_TEXT_KIND =
        new Kind(StreamTextMessageBean.class, StreamTextHolder.class, R.layout.message_adapter_stream_text);
    private static final Kind TASKS_BRANCH_KIND =
        new Kind(TasksBranchMessageBean.class, TasksBranchHolder.class, R.layout.message_adapter_tasks_branch);

    private DeskCustomMessages() {
    }

    /** The kind for businessId, or null when it is not one of the plugin's. */
    public static Kind get(String businessId) {
        if (STREAM_TEXT.equals(businessId)) {
            return STREAM_TEXT_KIND;
        }
        if (TASKS_BRANCH.equals(businessId)) {
            return TASKS_BRANCH_KIND;
        }
        return null;
    }

    public static final class Kind {
        public final Class<? extends TUIMessageBean> beanClass;
        public final Class<? extends MessageBaseHolder> holderClass;
        public final int layout;

        Kind(Class<? extends TUIMessageBean> beanClass, Class<? extends MessageBaseHolder> holderClass, int layout) {
            this.beanClass = beanClass;
            this.holderClass = holderClass;
            this.layout = layout;
        }
    }
}
