/*
 * Holds the Meet feed's views and builds itself from frag_meet through inflate. inflate optionally
 * attaches the view to the given parent, then finds bg, rvList and swipeRefresh in that order. If
 * all three are present it returns the binding; otherwise it throws, naming the first absent one.
 */
package binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltavio.chat.Id;
import com.zaltavio.chat.Layout;

/**
 * Binding of frag_meet: the Meet feed list under pull-to-refresh, with the loading hint bg shown
 * until the first page arrives.
 */
public final class FragMeetBinding
        implements ViewBinding {
    public final FrameLayout root;
    public final TextView bg;
    public final RecyclerView rvList;
    public final SwipeRefreshLayout swipeRefresh;

    public FragMeetBinding(FrameLayout frameLayout, TextView textView, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        this.root = frameLayout;
        this.bg = textView;
        this.rvList = recyclerView;
        this.swipeRefresh = swipeRefreshLayout;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static FragMeetBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed so the root's layout_ attributes become the parent's LayoutParams,
        // while attachToParent false here leaves the attaching to the check below.
        View view = layoutInflater.inflate(Layout.frag_meet, viewGroup, false);
        if (attachToParent) {
            // With attachToParent true the parent must be non-null, or this call throws
            // NullPointerException. The view is added before the child lookups, so it stays
            // attached if one of them then throws.
            viewGroup.addView(view);
        }
        // n always holds the last ID looked up, so the error names the first absent child.
        int n = Id.bg;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, n);
        if (textView != null) {
            n = Id.rvList;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, n);
            if (recyclerView != null) {
                n = Id.swipeRefresh;
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, n);
                if (swipeRefreshLayout != null) {
                    // The cast requires the outer view of frag_meet to be a FrameLayout.
                    return new FragMeetBinding((FrameLayout) view, textView, recyclerView, swipeRefreshLayout);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
