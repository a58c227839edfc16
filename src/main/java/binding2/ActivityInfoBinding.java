/*
 * Holds references to every view of the profile form, so the form's code can read and fill them
 * without repeated lookups. Each field is final and is set exactly once by the single constructor,
 * which takes the views by position and performs no checks. getRoot returns the FrameLayout root.
 * The binding does no inflating itself, so whoever builds it must find all twenty-five children
 * first.
 */
package binding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zaltavio.chat.ui.view.AutoLinefeedLayout;

/**
 * Binding of activity_info: the profile form with avatar, nickname, invite code, sex, birthday,
 * location, job, education, income, height, weight and the two tag holders.
 */
public final class ActivityInfoBinding
        implements ViewBinding {
    public final FrameLayout root;
    public final Button btnCommit;
    public final ImageView btnLogin;
    public final EditText etCode;
    public final EditText etName;
    public final EditText etTall;
    public final EditText etWeight;
    public final ImageView ivBirthday;
    public final ImageView ivEdu;
    public final ImageView ivHead;
    public final ImageView ivIncome;
    public final ImageView ivJob;
    public final ImageView ivLive;
    public final ImageView ivSex;
    public final AutoLinefeedLayout likeHolder;
    public final LinearLayout llCode;
    public final LinearLayout llTags;
    public final AutoLinefeedLayout meHolder;
    public final TextView optionHint;
    public final TextView tvBirthday;
    public final TextView tvEdu;
    public final TextView tvIncome;
    public final TextView tvJob;
    public final TextView tvLive;
    public final TextView tvSex;
    public final TextView tvTip;

    /**
     * The 26 parameters are the root followed by the fields in name order. Seven ImageViews, eight
     * TextViews and four EditTexts sit side by side, so swapping two same-typed arguments still
     * compiles and only shows up when the wrong view gets updated.
     */
    public ActivityInfoBinding(FrameLayout frameLayout, Button button, ImageView imageView, EditText editText, EditText editText2, EditText editText3, EditText editText4, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7, ImageView imageView8, AutoLinefeedLayout autoLinefeedLayout, LinearLayout linearLayout, LinearLayout linearLayout2, AutoLinefeedLayout autoLinefeedLayout2, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8) {
        this.root = frameLayout;
        this.btnCommit = button;
        // btnLogin is an ImageView, not a Button, so it takes the first ImageView argument rather
        // than the Button.
        this.btnLogin = imageView;
        this.etCode = editText;
        this.etName = editText2;
        this.etTall = editText3;
        this.etWeight = editText4;
        this.ivBirthday = imageView2;
        this.ivEdu = imageView3;
        this.ivHead = imageView4;
        this.ivIncome = imageView5;
        this.ivJob = imageView6;
        this.ivLive = imageView7;
        this.ivSex = imageView8;
        // The two AutoLinefeedLayouts are likeHolder and then meHolder, with the two LinearLayouts
        // llCode and llTags between them in the parameter list.
        this.likeHolder = autoLinefeedLayout;
        this.llCode = linearLayout;
        this.llTags = linearLayout2;
        this.meHolder = autoLinefeedLayout2;
        this.optionHint = textView;
        this.tvBirthday = textView2;
        this.tvEdu = textView3;
        this.tvIncome = textView4;
        this.tvJob = textView5;
        this.tvLive = textView6;
        this.tvSex = textView7;
        this.tvTip = textView8;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
