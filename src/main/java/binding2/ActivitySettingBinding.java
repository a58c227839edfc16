/*
 * Holds the settings screen's views: eleven row layouts, the logout button and the two labels, all
 * final and set once by the constructor. It does no lookup itself, and getRoot returns the root
 * LinearLayout.
 */
package binding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_setting: the settings rows, the cache size and kid-mode labels and the
 * logout button.
 */
public final class ActivitySettingBinding
        implements ViewBinding {
    public final LinearLayout root;
    public final Button btnLogout;
    public final LinearLayout llAbout;
    public final LinearLayout llCache;
    public final LinearLayout llDel;
    public final LinearLayout llHelp;
    public final LinearLayout llKid;
    public final LinearLayout llPay;
    public final LinearLayout llPrivacy;
    public final LinearLayout llReal;
    public final LinearLayout llSafe;
    public final LinearLayout llSocial;
    public final LinearLayout llUser;
    public final TextView tvCache;
    public final TextView tvKid;

    /**
     * Twelve LinearLayout parameters come in a row, the root first and then the rows in name order
     * from llAbout to llUser. A slip in position silently wires a click or a label to the wrong
     * row. tvCache and then tvKid close the list.
     */
    public ActivitySettingBinding(LinearLayout linearLayout, Button button, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, LinearLayout linearLayout6, LinearLayout linearLayout7, LinearLayout linearLayout8, LinearLayout linearLayout9, LinearLayout linearLayout10, LinearLayout linearLayout11, LinearLayout linearLayout12, TextView textView, TextView textView2) {
        this.root = linearLayout;
        this.btnLogout = button;
        this.llAbout = linearLayout2;
        this.llCache = linearLayout3;
        this.llDel = linearLayout4;
        this.llHelp = linearLayout5;
        this.llKid = linearLayout6;
        this.llPay = linearLayout7;
        this.llPrivacy = linearLayout8;
        this.llReal = linearLayout9;
        this.llSafe = linearLayout10;
        this.llSocial = linearLayout11;
        this.llUser = linearLayout12;
        this.tvCache = textView;
        this.tvKid = textView2;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
