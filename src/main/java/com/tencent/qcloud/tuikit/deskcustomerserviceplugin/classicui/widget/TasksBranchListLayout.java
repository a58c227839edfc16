/*
 * A vertical RecyclerView that creates and owns its TasksBranchListAdapter, so callers pass items
 * and a presenter through it instead of handling the adapter. All three constructors run the same
 * init, so a list inflated from XML and one built in code are set up alike.
 */
package com.tencent.qcloud.tuikit.deskcustomerserviceplugin.classicui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.tencent.qcloud.tuikit.deskcommon.component.CustomLinearLayoutManager;
import com.tencent.qcloud.tuikit.deskcustomerserviceplugin.bean.TasksBranchBean;
import com.tencent.qcloud.tuikit.deskcustomerserviceplugin.presenter.TUICustomerServicePresenter;

import java.util.List;

public class TasksBranchListLayout extends RecyclerView {

    private TasksBranchListAdapter adapter;

    public TasksBranchListLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public TasksBranchListLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TasksBranchListLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Keeps no offscreen views in the cache, so rows are rebound from the pool. A fixed size
        // means adapter changes never resize the RecyclerView itself.
        setItemViewCacheSize(0);
        setHasFixedSize(true);

        LinearLayoutManager manager = new CustomLinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        setLayoutManager(manager);
        // The default animator is a SimpleItemAnimator; turning off change animations stops rows
        // from cross-fading when they are rebound.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setSupportsChangeAnimations(false);
        }
        adapter = new TasksBranchListAdapter();
        // The adapter is fixed at construction, and the setters below forward to this instance.
        super.setAdapter(adapter);
    }

    public void setBranchItemList(List<TasksBranchBean.Item> list) {
        adapter.setBranchItemList(list);
    }

    public void setPresenter(TUICustomerServicePresenter presenter) {
        // A null presenter is ignored, so the adapter keeps the one set before.
        if (presenter != null) {
            adapter.setPresenter(presenter);
        }
    }
}
