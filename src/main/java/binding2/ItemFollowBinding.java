/*
 * Gives typed access to the three views of one follow row, each set once in the constructor and
 * never reassigned.
 */
package binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of item_follow: a member's avatar and name.
 */
public final class ItemFollowBinding
        implements ViewBinding {
    public final LinearLayout root;
    public final AppCompatImageView avatar;
    public final TextView tvName;

    /**
     * Each argument has a distinct type, so the compiler fixes their order; getRoot returns the
     * LinearLayout.
     */
    public ItemFollowBinding(LinearLayout linearLayout, AppCompatImageView appCompatImageView, TextView textView) {
        this.root = linearLayout;
        this.avatar = appCompatImageView;
        this.tvName = textView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
