/*
 * View binding holder shared by two layouts, told apart by the variant value that the chosen
 * constructor records.
 */
package binding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class DialogButtonsBinding
        implements ViewBinding {
    /**
     * Typed as TextView so it can hold a Button in variant 0 or a plain text view in variant 1.
     */
    public final TextView actionButton;
    public final AppCompatImageView icon;
    public final LinearLayout root;
    public final TextView subtitle;
    public final int variant;

    /**
     * Variant 0 is picked when the third argument is a Button, which becomes actionButton; the
     * TextView becomes subtitle.
     */
    public DialogButtonsBinding(LinearLayout linearLayout, AppCompatImageView imageView, Button button, TextView textView) {
        this.variant = 0;
        this.root = linearLayout;
        this.icon = imageView;
        this.actionButton = button;
        this.subtitle = textView;
    }

    /**
     * Variant 1 takes its text views in the opposite role order: the first becomes subtitle and
     * the second actionButton.
     */
    public DialogButtonsBinding(LinearLayout linearLayout, AppCompatImageView imageView, TextView textView, TextView textView2) {
        this.variant = 1;
        this.root = linearLayout;
        this.icon = imageView;
        this.subtitle = textView;
        this.actionButton = textView2;
    }

    @Override
    public final View getRoot() {
        // Both variants return the same root field.
        switch (this.variant) {
            case 0:
                return this.root;
            default:
                return this.root;
        }
    }
}
