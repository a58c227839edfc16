/*
 * Gives typed access to the list screen's views (two LinearLayouts, the RecyclerView and its
 * SwipeRefreshLayout), all set once in the constructor.
 */
package binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_ice_list: the bad-guys list with its empty background.
 */
public final class IceListBinding
        implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout bg;
    public final RecyclerView rvList;
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Of the two LinearLayouts, the first becomes root, which getRoot returns, and the second bg;
     * passing them the other way round still compiles.
     */
    public IceListBinding(LinearLayout linearLayout, LinearLayout linearLayout2, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        this.root = linearLayout;
        this.bg = linearLayout2;
        this.rvList = recyclerView;
        this.swipeRefresh = swipeRefreshLayout;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
