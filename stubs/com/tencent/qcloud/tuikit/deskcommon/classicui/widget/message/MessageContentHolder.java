// Stand-in for the desk kit's classic MessageContentHolder (deskcommon), written for this app: a holder whose content
// area (msgArea, the item view itself here) is filled by layoutVariableViews.
package com.tencent.qcloud.tuikit.deskcommon.classicui.widget.message;

import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.deskcommon.bean.TUIMessageBean;

public abstract class MessageContentHolder extends MessageBaseHolder {
    protected View msgArea;

    public MessageContentHolder(View itemView) {
        super(itemView);
        msgArea = itemView;
    }

    public abstract void layoutVariableViews(TUIMessageBean msg, int position);

    @Override
    public void layoutViews(TUIMessageBean msg, int position) {
        layoutVariableViews(msg, position);
    }

    /** The RecyclerView the row is attached to, or null. */
    public RecyclerView getRecyclerView() {
        ViewParent parent = itemView.getParent();
        return parent instanceof RecyclerView ? (RecyclerView) parent : null;
    }
}
