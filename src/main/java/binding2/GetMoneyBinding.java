/*
 * Holds the cash-out screen's views and builds itself from activity_get_money. inflate looks up
 * six children in name order, reaching each step only when the previous view was found, and passes
 * them with the root to the constructor; getRoot returns that root. A missing child ends the chain
 * at once and is reported by name.
 */
package binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltavio.chat.Id;
import com.zaltavio.chat.Layout;

/**
 * Binding of activity_get_money: the diamond balance, bank card, cash-back rows, fee tips and the
 * cash button.
 */
public final class GetMoneyBinding
        implements ViewBinding {
    public final LinearLayout root;
    public final Button btnCash;
    public final LinearLayout llHolder;
    public final TextView tvCard;
    public final TextView tvInfo;
    public final TextView tvTips;
    public final TextView tvTotal;

    /**
     * The four TextViews arrive as tvCard, tvInfo, tvTips and tvTotal, the same order inflate
     * finds them in; keeping the two lists aligned keeps each text in its own view.
     */
    public GetMoneyBinding(LinearLayout linearLayout, Button button, LinearLayout linearLayout2, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.root = linearLayout;
        this.btnCash = button;
        this.llHolder = linearLayout2;
        this.tvCard = textView;
        this.tvInfo = textView2;
        this.tvTips = textView3;
        this.tvTotal = textView4;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static GetMoneyBinding inflate(LayoutInflater layoutInflater) {
        // Inflated without a parent, so the root comes back unattached and its layout_ attributes
        // get no parent LayoutParams.
        View view = layoutInflater.inflate(Layout.activity_get_money, null, false);
        // n always holds the last ID looked up, so the error names the first absent child.
        int n = Id.btnCash;
        // The explicit casts match each field's type; a child whose ID is found but whose view
        // class differs fails here with ClassCastException.
        Button button = (Button) ViewBindings.findChildViewById(view, n);
        if (button != null) {
            n = Id.llHolder;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, n);
            if (linearLayout != null) {
                n = Id.tvCard;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, n);
                if (textView != null) {
                    n = Id.tvInfo;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, n);
                    if (textView2 != null) {
                        n = Id.tvTips;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, n);
                        if (textView3 != null) {
                            n = Id.tvTotal;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, n);
                            if (textView4 != null) {
                                return new GetMoneyBinding((LinearLayout) view, button, linearLayout, textView, textView2, textView3, textView4);
                            }
                        }
                    }
                }
            }
        }
        // If tvTips were absent, n would hold the value set just before that lookup, and the
        // message would end with its resource name.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(n));
    }
}
