/*
 * View binding holder for a detail dialog: a linear root, cancel and OK buttons, an icon and four
 * text views, all set once by the constructor.
 */
package binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class DetailBinding
        implements ViewBinding {
    public final Button cancelButton;
    public final TextView footerText;
    public final ImageView iconView;
    public final TextView messageText;
    public final Button okButton;
    public final LinearLayout root;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * The first button becomes cancelButton and the second okButton. The four text views map to
     * title, message, subtitle and footer in that order, and the compiler cannot catch swapped
     * arguments of the same type.
     */
    public DetailBinding(LinearLayout linearLayout, Button button, Button button2, ImageView imageView, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.root = linearLayout;
        this.cancelButton = button;
        this.okButton = button2;
        this.iconView = imageView;
        this.titleText = textView;
        this.messageText = textView2;
        this.subtitleText = textView3;
        this.footerText = textView4;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
