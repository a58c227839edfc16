/*
 * Holds the kid-mode password screen's views and, through inflate, builds itself from the
 * activity_kid layout. inflate looks up each required child in a fixed order and stops at the
 * first absent one. Only when all five lookups succeed does it call the constructor, which stores
 * four children and the root; getRoot then returns that root.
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
import com.zaltavio.chat.ui.view.CodeEditText;

/**
 * Binding of activity_kid: the kid-mode title, hint, 4-digit password input and confirm button.
 */
public final class ActivityKidBinding
        implements ViewBinding {
    public final LinearLayout root;
    public final Button btnPay;
    public final CodeEditText etSmsCode;
    public final TextView tvHint;
    public final TextView tvTitle;

    public ActivityKidBinding(LinearLayout linearLayout, Button button, CodeEditText codeEditText, TextView textView, TextView textView2) {
        this.root = linearLayout;
        this.btnPay = button;
        this.etSmsCode = codeEditText;
        this.tvHint = textView;
        this.tvTitle = textView2;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static ActivityKidBinding inflate(LayoutInflater layoutInflater) {
        // Inflated with no parent and attachToParent false, so the returned root is not attached
        // anywhere yet.
        View view = layoutInflater.inflate(Layout.activity_kid, null, false);
        // n always holds the last ID looked up, so the error names the first absent child.
        int n = Id.btnPay;
        Button button = ViewBindings.findChildViewById(view, n);
        if (button != null) {
            n = Id.etSmsCode;
            CodeEditText codeEditText = ViewBindings.findChildViewById(view, n);
            if (codeEditText != null) {
                n = Id.toolbar;
                // The toolbar must be present, yet no field keeps it, so removing it from the
                // layout makes inflate throw even though the binding never exposes it.
                if (ViewBindings.findChildViewById(view, n) != null) {
                    n = Id.tvHint;
                    TextView textView = ViewBindings.findChildViewById(view, n);
                    if (textView != null) {
                        n = Id.tvTitle;
                        TextView textView2 = ViewBindings.findChildViewById(view, n);
                        if (textView2 != null) {
                            // The cast assumes the layout's outer view is a LinearLayout; any
                            // other root type throws ClassCastException here.
                            return new ActivityKidBinding((LinearLayout) view, button, codeEditText, textView, textView2);
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. For example, if tvHint is missing, n still
        // holds the value set just before that lookup, and the button, code input and toolbar have
        // already been found.
        String resourceName = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
