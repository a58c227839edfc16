/*
 * Binds a branch-choice message: a title bubble showing the bean's head text and, under it, a
 * TasksBranchListLayout listing the bean's items. Each bind creates a TUICustomerServicePresenter
 * for the message and gives it to the list, whose adapter exposes it to its rows.
 */
package com.tencent.qcloud.tuikit.deskcustomerserviceplugin.classicui.widget;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.deskcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.deskcommon.classicui.widget.message.MessageBaseHolder;
import com.tencent.qcloud.tuikit.deskcustomerserviceplugin.R;
import com.tencent.qcloud.tuikit.deskcustomerserviceplugin.bean.TasksBranchBean;
import com.tencent.qcloud.tuikit.deskcustomerserviceplugin.bean.TasksBranchMessageBean;
import com.tencent.qcloud.tuikit.deskcustomerserviceplugin.presenter.TUICustomerServicePresenter;

public class TasksBranchHolder extends MessageBaseHolder {
    private TextView                  tvTitle;

    private TasksBranchListLayout listLayout;

    public TasksBranchHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tv_branch_title);
        // Corner radii are x/y pairs for top-left, top-right, bottom-right and bottom-left. The
        // top-left pair has a zero y radius, so that corner is square and the other three are
        // rounded by 36 px. With one solid color set, the linear gradient settings draw plain
        // white.
        GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setCornerRadii(new float[]{36, 0, 36, 36, 36, 36, 36, 36});
        backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
        backgroundDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        backgroundDrawable.setOrientation(GradientDrawable.Orientation.TR_BL);
        backgroundDrawable.setColor(0xFFFFFFFF);
        tvTitle.setBackground(backgroundDrawable);
        listLayout = itemView.findViewById(R.id.branch_item_list);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_tasks_branch;
    }

    @Override
    public void layoutViews(TUIMessageBean msg, int position) {
        TasksBranchMessageBean tasksBranchMessage = (TasksBranchMessageBean) msg;
        final TUICustomerServicePresenter presenter = new TUICustomerServicePresenter();
        presenter.setMessage(tasksBranchMessage);
        TasksBranchBean tasksBranchBean = tasksBranchMessage.getTasksBranchBean();
        // With a null bean, the title and list are not rebound.
        if (tasksBranchBean != null) {
            // An empty head hides the title entirely instead of leaving an empty white bubble.
            if (TextUtils.isEmpty(tasksBranchBean.getHead())) {
                tvTitle.setText("");
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(tasksBranchBean.getHead());
            }

            listLayout.setPresenter(presenter);
            // Visibility is reset to VISIBLE first because holders are reused. The list is then
            // hidden only when the presenter disallows selection and the option type is 0, and the
            // items are set either way.
            listLayout.setVisibility(View.VISIBLE);
            if (!presenter.allowSelection() && tasksBranchBean.getOptionType() == 0) {
                listLayout.setVisibility(View.GONE);
            }
            listLayout.setBranchItemList(tasksBranchBean.getItemList());
        }
    }
}
