/*
 * Holds the top-up screen's views. The constructor stores the root, the pay button and the tier
 * holder as given, and getRoot returns the root LinearLayout.
 */
package binding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.zaltavio.chat.ui.view.AutoLinefeedLayout;

/**
 * Binding of activity_money: the top-up price tiers and the pay button.
 */
public final class ActivityMoneyBinding
        implements ViewBinding {
    public final LinearLayout root;
    public final Button btnPay;
    public final AutoLinefeedLayout llHolder;

    /**
     * The parameter order is root, btnPay, llHolder, which matches the field names sorted.
     */
    public ActivityMoneyBinding(LinearLayout linearLayout, Button button, AutoLinefeedLayout autoLinefeedLayout) {
        this.root = linearLayout;
        this.btnPay = button;
        this.llHolder = autoLinefeedLayout;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
