/*
 * View binding that serves two layouts. Variant 0 is the star list screen built by inflate: a
 * frame root with an empty-state block, a RecyclerView and a SwipeRefreshLayout. Variant 1 is
 * built directly from a linear layout, an image and three text views. Fields are typed as View
 * where the two variants store different widget classes, so callers must cast according to the
 * variant.
 */
package binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltavio.chat.Id;
import com.zaltavio.chat.Layout;

public final class FragmentStarListBinding
        implements ViewBinding {
    // Selects which of the two layouts this binding was created for
    public final int variant;
    public final View root;
    public final LinearLayout empty;
    public final TextView emptyText;
    public final View rvList;
    public final View swipeRefresh;

    /**
     * Variant 0: the frame becomes root, and getRoot returns it cast back to FrameLayout.
     */
    public FragmentStarListBinding(FrameLayout frameLayout, LinearLayout linearLayout, TextView textView, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        this.variant = 0;
        this.root = frameLayout;
        this.empty = linearLayout;
        this.emptyText = textView;
        this.rvList = recyclerView;
        this.swipeRefresh = swipeRefreshLayout;
    }

    /**
     * Variant 1 puts its linear layout in empty and its image in root, so getRoot returns empty
     * for this variant.
     */
    public FragmentStarListBinding(LinearLayout linearLayout, AppCompatImageView imageView, TextView textView, TextView textView2, TextView textView3) {
        this.variant = 1;
        this.empty = linearLayout;
        this.root = imageView;
        this.emptyText = textView;
        this.rvList = textView2;
        this.swipeRefresh = textView3;
    }

    @Override
    public final View getRoot() {
        switch (this.variant) {
            case 0:
                return (FrameLayout) this.root;
            default:
                return this.empty;
        }
    }

    /**
     * Inflates frag_star_list without attaching it to viewGroup, then requires four child views.
     * The inflated root is cast to FrameLayout when the binding is built.
     */
    public static FragmentStarListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(Layout.frag_star_list, viewGroup, false);
        // n always holds the ID being searched for, so on the first missing view it names that
        // view. If rvList is absent, the exception names Id.rvList, and the swipeRefresh lookup
        // never runs.
        int n = Id.empty;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, n);
        if (linearLayout != null) {
            n = Id.emptyText;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, n);
            if (textView != null) {
                n = Id.rvList;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, n);
                if (recyclerView != null) {
                    n = Id.swipeRefresh;
                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, n);
                    if (swipeRefreshLayout != null) {
                        return new FragmentStarListBinding((FrameLayout) view, linearLayout, textView, recyclerView, swipeRefreshLayout);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
