// Stand-in for easyadapter, written for this app: the RecyclerView holder used by MultiItemTypeAdapter.
package com.lxj.easyadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {
    public ViewHolder(View itemView) {
        super(itemView);
    }

    /** findViewById on the item view. */
    public <V extends View> V getView(int viewId) {
        return itemView.findViewById(viewId);
    }
}
