// Stand-in for the desk customer-service plugin's TasksBranchItemHolder, written for this app: one option row of a
// branch message. Shows the option's text in the first TextView of the item view.
package com.tencent.qcloud.tuikit.deskcustomerserviceplugin.classicui.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.deskcustomerserviceplugin.bean.TasksBranchBean;

public class TasksBranchItemHolder extends RecyclerView.ViewHolder {
    private RecyclerView.Adapter<?> adapter;

    public TasksBranchItemHolder(View itemView) {
        super(itemView);
    }

    /** The adapter that created the row. */
    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }

    public void layoutViews(TasksBranchBean.Item item, int position) {
        TextView text = firstTextView(itemView);
        if (text != null) {
            text.setText(item == null || item.getContent() == null ? "" : item.getContent());
        }
    }

    private static TextView firstTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = firstTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
