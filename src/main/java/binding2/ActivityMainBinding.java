/*
 * Holds the main screen's views. The constructor stores the root, the add-post button, two
 * FrameLayout containers and the bottom bar unchanged, and getRoot returns the root.
 */
package binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.zaltavio.chat.ui.view.readablebottombar.ReadableBottomBar;

/**
 * Binding of activity_main: the page container mainCl, the bottom tabs and the add-post button.
 */
public final class ActivityMainBinding
        implements ViewBinding {
    public final FrameLayout root;
    public final ImageView addPo;
    public final FrameLayout main;
    public final FrameLayout mainCl;
    public final ReadableBottomBar tabs;

    /**
     * Three FrameLayouts arrive in a row: root, then main, then mainCl. The order follows the
     * field names and is the only thing that separates them.
     */
    public ActivityMainBinding(FrameLayout frameLayout, ImageView imageView, FrameLayout frameLayout2, FrameLayout frameLayout3, ReadableBottomBar readableBottomBar) {
        this.root = frameLayout;
        this.addPo = imageView;
        this.main = frameLayout2;
        this.mainCl = frameLayout3;
        this.tabs = readableBottomBar;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
