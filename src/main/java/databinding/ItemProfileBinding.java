package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zaltavio.base.view.AspectRatioImageView;

/**
 * Binding of item_profile: one post on a member's profile with its date, text, up to four images,
 * the report link and the like and flower counts.
 */
public final class ItemProfileBinding
        implements ViewBinding {
    public final LinearLayout root;
    public final AspectRatioImageView img;
    public final AppCompatImageView img1;
    public final AppCompatImageView img2;
    public final AppCompatImageView img3;
    public final CardView imgs;
    public final CardView imgs1;
    public final CardView imgs2;
    public final CardView imgs3;
    public final TextView title;
    public final TextView tvContent;
    public final TextView tvDay;
    public final TextView tvFlower;
    public final AppCompatImageView tvFlowerImg;
    public final TextView tvLike;
    public final AppCompatImageView tvLikeImg;
    public final TextView tvMonth;
    public final TextView tvRepot;

    public ItemProfileBinding(LinearLayout linearLayout, AspectRatioImageView aspectRatioImageView, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, CardView cardView, CardView cardView2, CardView cardView3, CardView cardView4, TextView textView, TextView textView2, TextView textView3, TextView textView4, AppCompatImageView appCompatImageView4, TextView textView5, AppCompatImageView appCompatImageView5, TextView textView6, TextView textView7) {
        this.root = linearLayout;
        this.img = aspectRatioImageView;
        this.img1 = appCompatImageView;
        this.img2 = appCompatImageView2;
        this.img3 = appCompatImageView3;
        this.imgs = cardView;
        this.imgs1 = cardView2;
        this.imgs2 = cardView3;
        this.imgs3 = cardView4;
        this.title = textView;
        this.tvContent = textView2;
        this.tvDay = textView3;
        this.tvFlower = textView4;
        this.tvFlowerImg = appCompatImageView4;
        this.tvLike = textView5;
        this.tvLikeImg = appCompatImageView5;
        this.tvMonth = textView6;
        this.tvRepot = textView7;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
