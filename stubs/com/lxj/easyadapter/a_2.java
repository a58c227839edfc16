// Stand-in for easyadapter, written for this app: long-click listener keyed by kind.
// kind 0: target is a MultiItemTypeAdapter; the long tap goes to its OnItemClickListener.
// any other kind (the app's MediaAdapter uses 1): target is the app's MediaAdapter; the long tap goes
// to its itemListener's onItemLongClick(holder, position, view) and counts as handled.
package com.lxj.easyadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.photopicker.MediaAdapter;

public final class a_2 implements View.OnLongClickListener {
    private final Object target;
    private final RecyclerView.ViewHolder holder;
    private final int kind;

    public a_2(Object target, RecyclerView.ViewHolder holder, int kind) {
        this.target = target;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        int position = holder.getAbsoluteAdapterPosition();
        if (kind == 0) {
            MultiItemTypeAdapter<?> adapter = (MultiItemTypeAdapter<?>) target;
            return adapter.onItemClickListener != null && position != RecyclerView.NO_POSITION
                    && adapter.onItemClickListener.onItemLongClick(view, holder, position);
        }
        ((MediaAdapter) target).itemListener.onItemLongClick(holder, position, view);
        return true;
    }
}
