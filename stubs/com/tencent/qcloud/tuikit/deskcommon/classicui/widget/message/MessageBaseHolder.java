// Stand-in for the desk kit's classic MessageBaseHolder (deskcommon), written for this app: the row holder that the
// desk plugin's holders extend. Whoever creates a holder passes the inflated item view.
package com.tencent.qcloud.tuikit.deskcommon.classicui.widget.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.deskcommon.bean.TUIMessageBean;

public abstract class MessageBaseHolder extends RecyclerView.ViewHolder {
    public MessageBaseHolder(View itemView) {
        super(itemView);
    }

    /** The layout the item view is inflated from. */
    public abstract int getVariableLayout();

    public abstract void layoutViews(TUIMessageBean msg, int position);

    /** Called when the row is recycled. */
    public void onRecycled() {
    }
}
