// Stand-in for easyadapter, written for this app: a RecyclerView adapter over a list, where each item
// is drawn by the first ItemDelegate that accepts it. Item taps and long taps go to OnItemClickListener.
package com.lxj.easyadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    /** Draws one kind of item from a layout. */
    public interface ItemDelegate<T> {
        int getLayoutId();

        boolean isForViewType(T item, int position);

        void bind(ViewHolder holder, T item, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        /** Return true when the long tap was handled. */
        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    private final List<T> data;
    private final List<ItemDelegate<T>> delegates = new ArrayList<>();
    OnItemClickListener onItemClickListener;

    public MultiItemTypeAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    public MultiItemTypeAdapter<T> addItemDelegate(ItemDelegate<T> delegate) {
        delegates.add(delegate);
        return this;
    }

    public List<T> getData() {
        return data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        T item = data.get(position);
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(item, position)) {
                return i;
            }
        }
        throw new IllegalStateException("No ItemDelegate accepts the item at position " + position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(delegates.get(viewType).getLayoutId(), parent, false);
        ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(v -> b(this, holder, v));
        view.setOnLongClickListener(new a_2(this, holder, 0));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        delegates.get(getItemViewType(position)).bind(holder, data.get(position), position);
    }

    /** Item tap: reports (view, holder, adapter position) to the adapter's OnItemClickListener, if any. */
    public static void b(MultiItemTypeAdapter<?> adapter, ViewHolder holder, View view) {
        int position = holder.getBindingAdapterPosition();
        if (adapter.onItemClickListener != null && position != RecyclerView.NO_POSITION) {
            adapter.onItemClickListener.onItemClick(view, holder, position);
        }
    }
}
