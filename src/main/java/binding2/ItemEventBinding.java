/*
 * Keeps the views of one post row as public final fields set in the constructor, and getRoot
 * returns its LinearLayout. The images come as one AspectRatioImageView and three
 * AppCompatImageViews, with four CardViews, imgs to imgs3, beside them. The flower and like
 * counters each pair a TextView with an AppCompatImageView, and the date is split into day and
 * month labels.
 */
package binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zaltavio.base.view.AspectRatioImageView;

/**
 * Binding of item_event: one of my posts on the mine page, with its date, text, delete menu, like
 * and flower counts and up to four images.
 */
public final class ItemEventBinding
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
    public final ImageView ivRight;
    public final TextView title;
    public final TextView tvContent;
    public final TextView tvDay;
    public final TextView tvFlower;
    public final AppCompatImageView tvFlowerImg;
    public final TextView tvLike;
    public final AppCompatImageView tvLikeImg;
    public final TextView tvMonth;

    /**
     * There are eighteen positional arguments. Of the five AppCompatImageViews, the first three
     * fill img1 to img3, the fourth tvFlowerImg and the fifth tvLikeImg. The six TextViews fill
     * title, tvContent, tvDay, tvFlower, tvLike and tvMonth in that order. A swap between
     * same-typed arguments compiles but binds the wrong view.
     */
    public ItemEventBinding(LinearLayout linearLayout, AspectRatioImageView aspectRatioImageView, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, CardView cardView, CardView cardView2, CardView cardView3, CardView cardView4, ImageView imageView, TextView textView, TextView textView2, TextView textView3, TextView textView4, AppCompatImageView appCompatImageView4, TextView textView5, AppCompatImageView appCompatImageView5, TextView textView6) {
        this.root = linearLayout;
        this.img = aspectRatioImageView;
        this.img1 = appCompatImageView;
        this.img2 = appCompatImageView2;
        this.img3 = appCompatImageView3;
        this.imgs = cardView;
        this.imgs1 = cardView2;
        this.imgs2 = cardView3;
        this.imgs3 = cardView4;
        this.ivRight = imageView;
        this.title = textView;
        this.tvContent = textView2;
        this.tvDay = textView3;
        this.tvFlower = textView4;
        this.tvFlowerImg = appCompatImageView4;
        this.tvLike = textView5;
        this.tvLikeImg = appCompatImageView5;
        this.tvMonth = textView6;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
