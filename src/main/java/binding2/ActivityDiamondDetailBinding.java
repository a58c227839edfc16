/*
 * Holds the diamond ledger screen's views. The constructor keeps exactly the references passed in
 * and getRoot returns the root, so a caller must supply every view already found in the inflated
 * layout.
 */
package binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_diamond_detail: the diamond ledger under pull-to-refresh, and the empty hint.
 */
public final class ActivityDiamondDetailBinding
        implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout emptyLayout;
    public final RecyclerView rvList;
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * The root and emptyLayout are both LinearLayout, so only argument order tells them apart:
     * root first, then the fields by name.
     */
    public ActivityDiamondDetailBinding(LinearLayout linearLayout, LinearLayout linearLayout2, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        this.root = linearLayout;
        this.emptyLayout = linearLayout2;
        this.rvList = recyclerView;
        this.swipeRefresh = swipeRefreshLayout;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
