/*
 * View binding holder for a card layout: a linear root, one confirm button, an icon and three text
 * views, each set once through the constructor.
 */
package binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class CardBinding
        implements ViewBinding {
    public final Button confirmButton;
    public final ImageView iconView;
    public final TextView messageText;
    public final LinearLayout root;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * The text views are taken in title, message, subtitle order. All three share one type, so
     * swapped arguments still compile but bind the wrong fields.
     */
    public CardBinding(LinearLayout linearLayout, Button button, ImageView imageView, TextView textView, TextView textView2, TextView textView3) {
        this.root = linearLayout;
        this.confirmButton = button;
        this.iconView = imageView;
        this.titleText = textView;
        this.messageText = textView2;
        this.subtitleText = textView3;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
