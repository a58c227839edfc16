/*
 * Holds the profile screen's views and builds itself from activity_person. inflate looks up seven
 * children one after another, each only if every earlier one was found, and hands them with the
 * root to the constructor. The first null ends the chain and falls through to the exception.
 * getRoot returns the root LinearLayout.
 */
package binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltavio.chat.Id;
import com.zaltavio.chat.Layout;

/**
 * Binding of activity_person: a member's profile with its top bar, avatar, the refreshable list of
 * header and posts, and the follow and chat buttons.
 */
public final class ActivityPersonBinding
        implements ViewBinding {
    public final LinearLayout root;
    public final ImageView avatar;
    public final TextView btnChat;
    public final TextView btnConcern;
    public final ImageView ivBack;
    public final ImageView ivRight;
    public final RecyclerView rvList;
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * The eight parameters are the root followed by the fields sorted by name, the same order
     * inflate passes them in. The two TextViews, and the three ImageViews besides the root, can be
     * swapped without a compile error.
     */
    public ActivityPersonBinding(LinearLayout linearLayout, ImageView imageView, TextView textView, TextView textView2, ImageView imageView2, ImageView imageView3, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        this.root = linearLayout;
        this.avatar = imageView;
        this.btnChat = textView;
        this.btnConcern = textView2;
        this.ivBack = imageView2;
        this.ivRight = imageView3;
        this.rvList = recyclerView;
        this.swipeRefresh = swipeRefreshLayout;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static ActivityPersonBinding inflate(LayoutInflater layoutInflater) {
        // No parent is given, so the root's own layout_ attributes get no parent LayoutParams and
        // the view comes back detached.
        View view = layoutInflater.inflate(Layout.activity_person, null, false);
        // n always holds the last ID looked up, so the error names the first absent child.
        int n = Id.avatar;
        ImageView avatar = ViewBindings.findChildViewById(view, n);
        if (avatar != null) {
            n = Id.btnChat;
            TextView btnChat = ViewBindings.findChildViewById(view, n);
            if (btnChat != null) {
                n = Id.btnConcern;
                TextView btnConcern = ViewBindings.findChildViewById(view, n);
                if (btnConcern != null) {
                    // These two lookups use the snake_case names iv_back and iv_right, while the
                    // fields are camelCase; renaming either side must keep this mapping.
                    n = Id.iv_back;
                    ImageView ivBack = ViewBindings.findChildViewById(view, n);
                    if (ivBack != null) {
                        n = Id.iv_right;
                        ImageView ivRight = ViewBindings.findChildViewById(view, n);
                        if (ivRight != null) {
                            n = Id.rvList;
                            RecyclerView rvList = ViewBindings.findChildViewById(view, n);
                            if (rvList != null) {
                                n = Id.swipeRefresh;
                                SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(view, n);
                                if (swipeRefresh != null) {
                                    // Reached only when all seven lookups returned non-null; the
                                    // cast needs the layout's outer view to be a LinearLayout.
                                    return new ActivityPersonBinding((LinearLayout) view, avatar, btnChat, btnConcern, ivBack, ivRight, rvList, swipeRefresh);
                                }
                            }
                        }
                    }
                }
            }
        }
        // If, say, rvList is absent, n still holds the value set just before its lookup, so the
        // message names rvList, while avatar through ivRight were all found.
        String resourceName = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
