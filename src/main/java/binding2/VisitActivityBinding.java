/*
 * Keeps the visitors screen's views in public final fields, set once by the constructor; getRoot
 * returns the outer LinearLayout.
 */
package binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_visit: the empty-state background and the refreshable list of visitors.
 */
public final class VisitActivityBinding
        implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout bg;
    public final RecyclerView rvList;
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * The two LinearLayouts are told apart only by position: the first is root and the second bg,
     * so swapping them compiles but makes getRoot return the wrong view.
     */
    public VisitActivityBinding(LinearLayout linearLayout, LinearLayout linearLayout2, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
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
