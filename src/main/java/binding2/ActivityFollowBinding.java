/*
 * Holds the follow list screen's views. All five are final and set once in the constructor, and
 * getRoot returns the outer LinearLayout. No view lookup happens here, so the caller must find
 * each child first.
 */
package binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltavio.chat.ui.view.CustomToolbar;

/**
 * Binding of activity_follow: a toolbar, the empty-state background and the refreshable list of
 * fans or follows.
 */
public final class ActivityFollowBinding
        implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout bg;
    public final RecyclerView rvList;
    public final SwipeRefreshLayout swipeRefresh;
    public final CustomToolbar toolbar;

    /**
     * Arguments are root, then bg, rvList, swipeRefresh and toolbar, in field-name order; root and
     * bg share a type, so only position separates them.
     */
    public ActivityFollowBinding(LinearLayout linearLayout, LinearLayout linearLayout2, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, CustomToolbar customToolbar) {
        this.root = linearLayout;
        this.bg = linearLayout2;
        this.rvList = recyclerView;
        this.swipeRefresh = swipeRefreshLayout;
        this.toolbar = customToolbar;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
