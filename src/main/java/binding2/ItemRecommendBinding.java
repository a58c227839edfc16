/*
 * Holds one member card's views as public final fields, filled once by the constructor. Here the
 * root is the CardView itself, so getRoot returns a CardView rather than a LinearLayout. Three
 * LinearLayouts hold the online, video and voice rows, and tags is an AutoLinefeedLayout.
 */
package binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zaltavio.chat.ui.view.AutoLinefeedLayout;

/**
 * Binding of item_recommend: a member card with its picture, name, gender, city, online row, tags
 * and the video and voice call rows.
 */
public final class ItemRecommendBinding
        implements ViewBinding {
    public final CardView root;
    public final ImageView ivBackground;
    public final LinearLayout llOnlineStatus;
    public final LinearLayout llVideo;
    public final LinearLayout llVoice;
    public final AutoLinefeedLayout tags;
    public final TextView tvCity;
    public final TextView tvGender;
    public final TextView tvNickname;
    public final TextView tvOnlineStatus;

    /**
     * Order matters among same-typed arguments: the three LinearLayouts map to llOnlineStatus,
     * llVideo and llVoice, and the four TextViews to tvCity, tvGender, tvNickname and
     * tvOnlineStatus.
     */
    public ItemRecommendBinding(CardView cardView, ImageView imageView, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, AutoLinefeedLayout autoLinefeedLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.root = cardView;
        this.ivBackground = imageView;
        this.llOnlineStatus = linearLayout;
        this.llVideo = linearLayout2;
        this.llVoice = linearLayout3;
        this.tags = autoLinefeedLayout;
        this.tvCity = textView;
        this.tvGender = textView2;
        this.tvNickname = textView3;
        this.tvOnlineStatus = textView4;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
