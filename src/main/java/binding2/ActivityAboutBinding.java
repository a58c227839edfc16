/*
 * Holds the about screen's views: the constructor stores the root and the services row as given,
 * and getRoot hands the root back as the binding's outermost view.
 */
package binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_about: the customer-service row.
 */
public final class ActivityAboutBinding
        implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout services;

    public ActivityAboutBinding(LinearLayout linearLayout, LinearLayout linearLayout2) {
        this.root = linearLayout;
        this.services = linearLayout2;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
