/*
 * View binding for an intimacy level row: an icon and four text views under a linear root, with
 * the variant number chosen by the caller.
 */
package binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class ItemIntimacyBinding
        implements ViewBinding {
    public final AppCompatImageView icon;
    public final LinearLayout root;
    public final TextView btn;
    public final TextView level;
    public final TextView num;
    public final TextView size;
    public final int variant;

    /**
     * The text views map to num, level, btn and size in argument order; the last argument is
     * stored as the variant.
     */
    public ItemIntimacyBinding(LinearLayout linearLayout, AppCompatImageView imageView, TextView textView, TextView textView2, TextView textView3, TextView textView4, int n) {
        this.variant = n;
        this.root = linearLayout;
        this.icon = imageView;
        this.num = textView;
        this.level = textView2;
        this.btn = textView3;
        this.size = textView4;
    }

    @Override
    public final View getRoot() {
        // Every variant value returns the same root.
        switch (this.variant) {
            case 0:
                return this.root;
            default:
                return this.root;
        }
    }
}
