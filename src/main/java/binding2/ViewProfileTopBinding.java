/*
 * Holds the profile header's views as public final fields, each set once in the constructor, with
 * getRoot returning the outer LinearLayout. Like MineBinding, it pairs age, city, tall and weight
 * with plain View lines. It also adds two AutoLinefeedLayouts, likeHolder and meHolder, next to
 * the tvLike and tvMe labels, plus the iceHint text.
 */
package binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zaltavio.chat.ui.view.AutoLinefeedLayout;

/**
 * Binding of view_profile_top: the header row of a member's profile with the counts, name, level,
 * certification, the basic facts with their separators, the tag holders and the frozen hint.
 */
public final class ViewProfileTopBinding
        implements ViewBinding {
    public final LinearLayout root;
    public final TextView age;
    public final View ageLine;
    public final TextView certification;
    public final TextView city;
    public final View cityLine;
    public final TextView iceHint;
    public final TextView level;
    public final AutoLinefeedLayout likeHolder;
    public final AutoLinefeedLayout meHolder;
    public final TextView nickname;
    public final TextView sex;
    public final TextView tall;
    public final View tallLine;
    public final TextView tvFans;
    public final TextView tvFollow;
    public final TextView tvLike;
    public final TextView tvMe;
    public final TextView tvVisitor;
    public final TextView weight;
    public final View weightLine;

    /**
     * There are twenty-one positional arguments. textView to textView14 fill age, certification,
     * city, iceHint, level, nickname, sex, tall, tvFans, tvFollow, tvLike, tvMe, tvVisitor and
     * weight in that order. The first AutoLinefeedLayout becomes likeHolder and the second
     * meHolder. Reordering same-typed arguments compiles but binds the wrong view.
     */
    public ViewProfileTopBinding(LinearLayout linearLayout, TextView textView, View view, TextView textView2, TextView textView3, View view2, TextView textView4, TextView textView5, AutoLinefeedLayout autoLinefeedLayout, AutoLinefeedLayout autoLinefeedLayout2, TextView textView6, TextView textView7, TextView textView8, View view3, TextView textView9, TextView textView10, TextView textView11, TextView textView12, TextView textView13, TextView textView14, View view4) {
        this.root = linearLayout;
        this.age = textView;
        this.ageLine = view;
        this.certification = textView2;
        this.city = textView3;
        this.cityLine = view2;
        this.iceHint = textView4;
        this.level = textView5;
        this.likeHolder = autoLinefeedLayout;
        this.meHolder = autoLinefeedLayout2;
        this.nickname = textView6;
        this.sex = textView7;
        this.tall = textView8;
        this.tallLine = view3;
        this.tvFans = textView9;
        this.tvFollow = textView10;
        this.tvLike = textView11;
        this.tvMe = textView12;
        this.tvVisitor = textView13;
        this.weight = textView14;
        this.weightLine = view4;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
