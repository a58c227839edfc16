/*
 * Holds the mine page header's views as public final fields, each assigned once in the
 * constructor, and getRoot returns the outer LinearLayout. The fields come in groups: two money
 * buttons with their text, the empty hint, three counter rows with their numbers, and two tabs.
 * Each tab is made of a container, an indicator View and a label.
 */
package binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of view_mine_top: the coin and diamond buttons, the fans / follows / visitors counters,
 * the posts and sparks tabs and the empty-list hint of the mine page's header row.
 */
public final class ItemBinding2
        implements ViewBinding {
    public final LinearLayout root;
    public final FrameLayout btnMoneyLeft;
    public final FrameLayout btnMoneyRight;
    public final LinearLayout empty;
    public final TextView tvEmpty;
    public final LinearLayout llFans;
    public final LinearLayout llFollow;
    public final LinearLayout llVisitor;
    public final TextView moneyLeft;
    public final TextView moneyRight;
    public final LinearLayout tabPo;
    /**
     * Typed as a plain View, so only View members such as visibility are reachable without a cast;
     * the same holds for secondTabIndicator.
     */
    public final View firstTabIndicator;
    public final TextView tvFirstTab;
    public final LinearLayout tabStar;
    public final View secondTabIndicator;
    public final TextView tvSecondTab;
    public final TextView tvFans;
    public final TextView tvFollow;
    public final TextView tvVisitor;

    /**
     * The 19 arguments map in order to the fields as declared, and many share a type: there are
     * seven LinearLayouts, eight TextViews, two FrameLayouts and two Views. For example, textView2
     * and textView3 become moneyLeft and moneyRight, while textView6 to textView8 become tvFans,
     * tvFollow and tvVisitor. A reordered call therefore compiles and binds the wrong labels.
     */
    public ItemBinding2(LinearLayout linearLayout, FrameLayout frameLayout, FrameLayout frameLayout2, LinearLayout linearLayout2, TextView textView, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, TextView textView2, TextView textView3, LinearLayout linearLayout6, View view, TextView textView4, LinearLayout linearLayout7, View view2, TextView textView5, TextView textView6, TextView textView7, TextView textView8) {
        this.root = linearLayout;
        this.btnMoneyLeft = frameLayout;
        this.btnMoneyRight = frameLayout2;
        this.empty = linearLayout2;
        this.tvEmpty = textView;
        this.llFans = linearLayout3;
        this.llFollow = linearLayout4;
        this.llVisitor = linearLayout5;
        this.moneyLeft = textView2;
        this.moneyRight = textView3;
        this.tabPo = linearLayout6;
        this.firstTabIndicator = view;
        this.tvFirstTab = textView4;
        this.tabStar = linearLayout7;
        this.secondTabIndicator = view2;
        this.tvSecondTab = textView5;
        this.tvFans = textView6;
        this.tvFollow = textView7;
        this.tvVisitor = textView8;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
