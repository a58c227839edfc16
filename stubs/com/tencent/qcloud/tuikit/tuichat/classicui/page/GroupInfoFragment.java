// Stand-in for TUIChat's GroupInfoFragment, written for this app: the fragment GroupInfoActivity shows; a plain view
// with the "group_id" argument, built in code.
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class GroupInfoFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        Bundle args = getArguments();
        view.setText(args == null ? "" : args.getString("group_id", ""));
        return view;
    }
}
