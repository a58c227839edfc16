/*
 * Holds the star screen's views as public final fields, set once in the constructor and never
 * reassigned; getRoot returns the outer LinearLayout, as ViewBinding requires.
 */
package binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltavio.chat.ui.view.CustomToolbar;

/**
 * Binding of activity_star: a toolbar, the empty view bg and the refreshable list.
 */
public final class StarActivityBinding
        implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout bg;
    public final RecyclerView rvList;
    public final SwipeRefreshLayout swipeRefresh;
    public final CustomToolbar toolbar;

    /**
     * Two LinearLayouts come first: the first is root and the second bg, so swapping them compiles
     * but makes getRoot return the wrong view. The remaining arguments have distinct types.
     */
    public StarActivityBinding(LinearLayout linearLayout, LinearLayout bg, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, CustomToolbar customToolbar) {
        this.root = linearLayout;
        this.bg = bg;
        this.rvList = recyclerView;
        this.swipeRefresh = swipeRefreshLayout;
        this.toolbar = customToolbar;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
