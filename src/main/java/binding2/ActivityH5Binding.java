/*
 * Holds the web page screen's root, toolbar and WebView, which the constructor sets once and never
 * changes; getRoot returns the root LinearLayout as the ViewBinding contract asks.
 */
package binding2;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.zaltavio.chat.ui.view.CustomToolbar;

/**
 * Binding of activity_h5: a toolbar over a WebView.
 */
public final class ActivityH5Binding
        implements ViewBinding {
    public final LinearLayout root;
    public final CustomToolbar toolbar;
    public final WebView webView;

    public ActivityH5Binding(LinearLayout linearLayout, CustomToolbar customToolbar, WebView webView) {
        this.root = linearLayout;
        this.toolbar = customToolbar;
        this.webView = webView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
