/*
 * Supplies rows for a branch-option list: each row is a TasksBranchItemHolder inflated from
 * tasks_branch_item_layout and bound to one TasksBranchBean.Item. The adapter hands itself to
 * every holder it creates, so rows can read the presenter that TasksBranchListLayout sets through
 * setPresenter.
 */
package com.tencent.qcloud.tuikit.deskcustomerserviceplugin.classicui.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.deskcustomerserviceplugin.R;
import com.tencent.qcloud.tuikit.deskcustomerserviceplugin.bean.TasksBranchBean;
import com.tencent.qcloud.tuikit.deskcustomerserviceplugin.presenter.TUICustomerServicePresenter;

import java.util.ArrayList;
import java.util.List;

public class TasksBranchListAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty, so getItemCount returns 0 before any list is set.
     */
    private List<TasksBranchBean.Item> branchItemList = new ArrayList<>();

    private TUICustomerServicePresenter presenter;

    @Override
    public int getItemCount() {
        return branchItemList.size();
    }

    public TUICustomerServicePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TasksBranchBean.Item item = branchItemList.get(position);
        // The cast holds because onCreateViewHolder only creates TasksBranchItemHolder instances.
        TasksBranchItemHolder branchItemHolder = (TasksBranchItemHolder) holder;
        branchItemHolder.layoutViews(item, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.tasks_branch_item_layout, parent, false);
        TasksBranchItemHolder holder = new TasksBranchItemHolder(view);
        holder.setAdapter(this);
        return holder;
    }

    /**
     * Keeps the caller's list by reference and redraws every row, because old and new items are
     * not compared.
     */
    public void setBranchItemList(List<TasksBranchBean.Item> list) {
        this.branchItemList = list;
        notifyDataSetChanged();
    }

    public void setPresenter(TUICustomerServicePresenter presenter) {
        this.presenter = presenter;
    }
}
