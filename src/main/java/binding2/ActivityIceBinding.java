/*
 * Holds the frozen-account screen's views. The constructor stores the root, the appeal button, the
 * toolbar and the info text as given, without checking for null, and getRoot returns the root.
 */
package binding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zaltavio.chat.ui.view.CustomToolbar;

/**
 * Binding of activity_ice: the frozen-account notice with its appeal button.
 */
public final class ActivityIceBinding
        implements ViewBinding {
    public final LinearLayout root;
    public final Button btnApply;
    public final CustomToolbar toolbar;
    public final TextView tvInfo;

    /**
     * The order is root, then btnApply, toolbar and tvInfo, sorted by field name.
     */
    public ActivityIceBinding(LinearLayout linearLayout, Button button, CustomToolbar customToolbar, TextView textView) {
        this.root = linearLayout;
        this.btnApply = button;
        this.toolbar = customToolbar;
        this.tvInfo = textView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
