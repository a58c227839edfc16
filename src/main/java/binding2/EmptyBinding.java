/*
 * View binding holder whose only view is its linear root, which getRoot returns.
 */
package binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class EmptyBinding
        implements ViewBinding {
    public final LinearLayout root;

    public EmptyBinding(LinearLayout linearLayout) {
        this.root = linearLayout;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
