// Stand-in for easyadapter, written for this app: long-click listener keyed by kind.
// kind 0: target is a MultiItemTypeAdapter; the long tap goes to its OnItemClickListener.
// any other kind (the app's MediaAdapter uses 1): target has a public field "itemListener" whose
// object has onItemLongClick(RecyclerView.ViewHolder, int, View); it gets (holder, position, view).
package com.lxj.easyadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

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
        // The target (an app class) is unknown to this library, so its listener is reached reflectively.
        try {
            Object listener = target.getClass().getField("itemListener").get(target);
            if (listener == null) {
                return false;
            }
            Method method = listener.getClass().getMethod(
                    "onItemLongClick", RecyclerView.ViewHolder.class, int.class, View.class);
            method.invoke(listener, holder, position, view);
            return true;
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("a_2: target has no usable public itemListener", e);
        }
    }
}
