/*
 * Keeps the mine fragment's views as public final fields, set once in the constructor, and getRoot
 * returns the outer LinearLayout. The facts row pairs each TextView (age, city, tall and weight)
 * with a plain View line. The list part is the RecyclerView with its SwipeRefreshLayout. btnShare
 * and safe are TextViews, while ivSetting is an ImageView.
 */
package binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of frag_mine: the profile header with its info row, the share, safety and settings
 * buttons, and the refreshable list below.
 */
public final class MineBinding
        implements ViewBinding {
    public final LinearLayout root;
    public final TextView age;
    /**
     * A plain View paired with age; only View members such as visibility are reachable without a
     * cast, and the same holds for cityLine, tallLine and weightLine.
     */
    public final View ageLine;
    public final AppCompatImageView avatar;
    public final TextView btnShare;
    public final TextView certification;
    public final TextView city;
    public final View cityLine;
    public final LinearLayout info;
    public final TextView invent;
    public final ImageView ivSetting;
    public final TextView level;
    public final TextView nickname;
    public final RecyclerView rvList;
    public final TextView safe;
    public final TextView sex;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView tall;
    public final View tallLine;
    public final TextView weight;
    public final View weightLine;

    /**
     * There are twenty-one positional arguments, eleven of them TextViews. textView to textView11
     * map in turn to age, btnShare, certification, city, invent, level, nickname, safe, sex, tall
     * and weight. view to view4 map to ageLine, cityLine, tallLine and weightLine. A swapped pair
     * compiles without warning.
     */
    public MineBinding(LinearLayout linearLayout, TextView textView, View view, AppCompatImageView appCompatImageView, TextView textView2, TextView textView3, TextView textView4, View view2, LinearLayout linearLayout2, TextView textView5, ImageView imageView, TextView textView6, TextView textView7, RecyclerView recyclerView, TextView textView8, TextView textView9, SwipeRefreshLayout swipeRefreshLayout, TextView textView10, View view3, TextView textView11, View view4) {
        this.root = linearLayout;
        this.age = textView;
        this.ageLine = view;
        this.avatar = appCompatImageView;
        this.btnShare = textView2;
        this.certification = textView3;
        this.city = textView4;
        this.cityLine = view2;
        this.info = linearLayout2;
        this.invent = textView5;
        this.ivSetting = imageView;
        this.level = textView6;
        this.nickname = textView7;
        this.rvList = recyclerView;
        this.safe = textView8;
        this.sex = textView9;
        this.swipeRefresh = swipeRefreshLayout;
        this.tall = textView10;
        this.tallLine = view3;
        this.weight = textView11;
        this.weightLine = view4;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
