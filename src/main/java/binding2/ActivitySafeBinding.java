/*
 * Holds the safety centre screen's root and three row layouts, which the constructor stores once;
 * getRoot returns the root.
 */
package binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_safe: the safety centre's three rows.
 */
public final class ActivitySafeBinding
        implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout llBg;
    public final LinearLayout llGf;
    public final LinearLayout llSafe;

    /**
     * All four parameters are LinearLayout, so order is everything: root, llBg, llGf, llSafe.
     */
    public ActivitySafeBinding(LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4) {
        this.root = linearLayout;
        this.llBg = linearLayout2;
        this.llGf = linearLayout3;
        this.llSafe = linearLayout4;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
