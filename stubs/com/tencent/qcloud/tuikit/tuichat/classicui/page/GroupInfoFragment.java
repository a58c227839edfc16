// Stand-in for TUIChat's GroupInfoFragment, written for this app: the fragment GroupInfoActivity shows; a plain view
// built in code with the group's id and its notice row. The group comes as the "groupInfo" argument (a
// GroupProfileBean; a bare "group_id" argument gives a group with only its id); a tap on the notice row opens
// GroupNoticeActivity with the "groupInfo" extra, as the kit does.
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tencent.qcloud.tuikit.timcommon.bean.GroupProfileBean;
import com.tencent.qcloud.tuikit.tuichat.presenter.GroupProfilePresenter;

public class GroupInfoFragment extends Fragment {
    private GroupProfileBean groupInfo;
    private TextView noticeView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        groupInfo = args == null ? null : (GroupProfileBean) args.getSerializable("groupInfo");
        if (groupInfo == null) {
            groupInfo = new GroupProfileBean();
            groupInfo.setGroupID(args == null ? "" : args.getString("group_id", ""));
        }
        int pad = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView idView = new TextView(inflater.getContext());
        idView.setPadding(pad, pad, pad, pad);
        idView.setText(groupInfo.getGroupID());
        root.addView(idView);
        noticeView = new TextView(inflater.getContext());
        noticeView.setPadding(pad, pad, pad, pad);
        noticeView.setOnClickListener(v -> {
            Intent intent = new Intent(requireContext(), GroupNoticeActivity.class);
            intent.putExtra("groupInfo", groupInfo);
            startActivity(intent);
        });
        root.addView(noticeView);
        return root;
    }

    /** The notice row shows the notice last saved through GroupProfilePresenter. */
    @Override
    public void onResume() {
        super.onResume();
        String saved = GroupProfilePresenter.getGroupNotification(groupInfo.getGroupID());
        if (saved != null) {
            groupInfo.setNotification(saved);
        }
        String notice = groupInfo.getNotification();
        noticeView.setText("群公告：" + (notice == null ? "" : notice));
    }
}
