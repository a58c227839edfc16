/*
 * View binding for a post row that also serves a second, directly built layout, with the variant
 * field telling the two apart. Variant 0 comes from inflate, which finds nineteen required
 * children of item_po and passes them to the second constructor. Variant 1 comes from the first
 * constructor, which takes a different set of widgets. Several fields are typed View so that each
 * variant can store a different widget class in them. The field names do not match the item_po IDs
 * they end up holding, so code that reads a field must know which variant built the binding.
 */
package binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltavio.base.view.AspectRatioImageView;
import com.zaltavio.base.view.voicerecord.NetVoicePlayerView;
import com.zaltavio.chat.Id;
import com.zaltavio.chat.Layout;

public final class MediaCardBinding
        implements ViewBinding {
    public final AppCompatImageView coverImage;
    public final AppCompatImageView iconBottom;
    public final AppCompatImageView iconEnd;
    public final AppCompatImageView iconStart;
    public final AppCompatImageView iconTop;
    public final LinearLayout root;
    public final int variant;
    public final AppCompatImageView avatarView;
    /**
     * View-typed: holds an AppCompatTextView in variant 1 and the AspectRatioImageView img in
     * variant 0.
     */
    public final View ratioImage;
    public final LinearLayout container;
    /**
     * Holds an image in variant 1 and the imgs3 CardView in variant 0.
     */
    public final View sectionOne;
    /**
     * sectionTwo and sectionThree hold images in variant 1, and the tvName and tvRepot text views
     * in variant 0.
     */
    public final View sectionTwo;
    public final View sectionThree;
    public final CardView cardFirst;
    public final CardView cardSecond;
    public final CardView cardThird;
    public final LinearLayout detailsLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView dateText;
    /**
     * Holds a NetVoicePlayerView in variant 1 but the tvTime text view in variant 0, so casting it
     * to a player is valid only for variant 1.
     */
    public final View voicePlayer;

    /**
     * Variant 1: the arguments bind mostly in order. The text-view argument goes to ratioImage,
     * and the seventh to ninth images go to sectionOne through sectionThree.
     */
    public MediaCardBinding(LinearLayout linearLayout, AppCompatImageView imageView, AppCompatImageView imageView2, AppCompatImageView imageView3, AppCompatImageView imageView4, AppCompatImageView imageView5, AppCompatImageView imageView6, AppCompatTextView appCompatTextView, LinearLayout linearLayout2, AppCompatImageView imageView7, AppCompatImageView imageView8, AppCompatImageView imageView9, CardView cardView, CardView cardView2, CardView cardView3, LinearLayout linearLayout3, TextView textView, TextView textView2, TextView textView3, NetVoicePlayerView netVoicePlayerView) {
        this.variant = 1;
        this.root = linearLayout;
        this.avatarView = imageView;
        this.coverImage = imageView2;
        this.iconStart = imageView3;
        this.iconEnd = imageView4;
        this.iconTop = imageView5;
        this.iconBottom = imageView6;
        this.ratioImage = appCompatTextView;
        this.container = linearLayout2;
        this.sectionOne = imageView7;
        this.sectionTwo = imageView8;
        this.sectionThree = imageView9;
        this.cardFirst = cardView;
        this.cardSecond = cardView2;
        this.cardThird = cardView3;
        this.detailsLayout = linearLayout3;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.dateText = textView3;
        this.voicePlayer = netVoicePlayerView;
    }

    /**
     * Variant 0, used by inflate: the arguments arrive in item_po lookup order. avatar, img and
     * img1 to img3 fill avatarView, ratioImage, coverImage, iconStart and iconEnd. imgs to imgs2
     * fill cardFirst to cardThird, and imgs3 fills sectionOne.
     */
    public MediaCardBinding(LinearLayout linearLayout, AppCompatImageView imageView, AspectRatioImageView aspectRatioImageView, AppCompatImageView imageView2, AppCompatImageView imageView3, AppCompatImageView imageView4, CardView cardView, CardView cardView2, CardView cardView3, CardView cardView4, LinearLayout linearLayout2, LinearLayout linearLayout3, TextView textView, TextView textView2, AppCompatImageView imageView5, TextView textView3, AppCompatImageView imageView6, TextView textView4, TextView textView5, TextView textView6) {
        this.variant = 0;
        this.root = linearLayout;
        this.avatarView = imageView;
        this.ratioImage = aspectRatioImageView;
        this.coverImage = imageView2;
        this.iconStart = imageView3;
        this.iconEnd = imageView4;
        this.cardFirst = cardView;
        this.cardSecond = cardView2;
        this.cardThird = cardView3;
        this.sectionOne = cardView4;
        // llVideo lands in container and llVoice in detailsLayout; tvContent and tvFlower become
        // titleText and subtitleText.
        this.container = linearLayout2;
        this.detailsLayout = linearLayout3;
        this.titleText = textView;
        this.subtitleText = textView2;
        // The remaining IDs interleave: tvFlowerImg goes to iconTop, tvLike to dateText, tvLikeImg
        // to iconBottom, tvName to sectionTwo, tvRepot to sectionThree and tvTime to voicePlayer.
        this.iconTop = imageView5;
        this.dateText = textView3;
        this.iconBottom = imageView6;
        this.sectionTwo = textView4;
        this.sectionThree = textView5;
        this.voicePlayer = textView6;
    }

    @Override
    public final View getRoot() {
        // Both variants return the root linear layout.
        switch (this.variant) {
            case 0:
                return this.root;
            default:
                return this.root;
        }
    }

    /**
     * Inflates item_po, the post row, as variant 0.
     */
    public static MediaCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Always inflated unattached; attaching is done by hand just below. A true attachToParent
        // therefore needs a non-null viewGroup. The view is added before any child lookup, so a
        // missing ID still leaves it in the parent when the exception is thrown.
        View view = layoutInflater.inflate(Layout.item_po, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        // n is reassigned before each lookup, so it always names the view just searched for. The
        // nested checks stop at the first null and skip every later lookup.
        int n = Id.avatar;
        AppCompatImageView avatar = (AppCompatImageView) ViewBindings.findChildViewById(view, n);
        if (avatar != null) {
            n = Id.img;
            AspectRatioImageView img = (AspectRatioImageView) ViewBindings.findChildViewById(view, n);
            if (img != null) {
                n = Id.img1;
                AppCompatImageView img1 = (AppCompatImageView) ViewBindings.findChildViewById(view, n);
                if (img1 != null) {
                    n = Id.img2;
                    AppCompatImageView img2 = (AppCompatImageView) ViewBindings.findChildViewById(view, n);
                    if (img2 != null) {
                        n = Id.img3;
                        AppCompatImageView img3 = (AppCompatImageView) ViewBindings.findChildViewById(view, n);
                        if (img3 != null) {
                            n = Id.imgs;
                            CardView imgs = (CardView) ViewBindings.findChildViewById(view, n);
                            if (imgs != null) {
                                n = Id.imgs1;
                                CardView imgs1 = (CardView) ViewBindings.findChildViewById(view, n);
                                if (imgs1 != null) {
                                    n = Id.imgs2;
                                    CardView imgs2 = (CardView) ViewBindings.findChildViewById(view, n);
                                    if (imgs2 != null) {
                                        n = Id.imgs3;
                                        CardView imgs3 = (CardView) ViewBindings.findChildViewById(view, n);
                                        if (imgs3 != null) {
                                            n = Id.llVideo;
                                            LinearLayout llVideo = (LinearLayout) ViewBindings.findChildViewById(view, n);
                                            if (llVideo != null) {
                                                n = Id.llVoice;
                                                LinearLayout llVoice = (LinearLayout) ViewBindings.findChildViewById(view, n);
                                                if (llVoice != null) {
                                                    n = Id.tvContent;
                                                    TextView tvContent = (TextView) ViewBindings.findChildViewById(view, n);
                                                    if (tvContent != null) {
                                                        n = Id.tvFlower;
                                                        TextView tvFlower = (TextView) ViewBindings.findChildViewById(view, n);
                                                        if (tvFlower != null) {
                                                            n = Id.tvFlowerImg;
                                                            AppCompatImageView tvFlowerImg = (AppCompatImageView) ViewBindings.findChildViewById(view, n);
                                                            if (tvFlowerImg != null) {
                                                                n = Id.tvLike;
                                                                TextView tvLike = (TextView) ViewBindings.findChildViewById(view, n);
                                                                if (tvLike != null) {
                                                                    n = Id.tvLikeImg;
                                                                    AppCompatImageView tvLikeImg = (AppCompatImageView) ViewBindings.findChildViewById(view, n);
                                                                    if (tvLikeImg != null) {
                                                                        n = Id.tvName;
                                                                        TextView tvName = (TextView) ViewBindings.findChildViewById(view, n);
                                                                        if (tvName != null) {
                                                                            n = Id.tvRepot;
                                                                            TextView tvRepot = (TextView) ViewBindings.findChildViewById(view, n);
                                                                            if (tvRepot != null) {
                                                                                n = Id.tvTime;
                                                                                TextView tvTime = (TextView) ViewBindings.findChildViewById(view, n);
                                                                                if (tvTime != null) {
                                                                                    // Reached only when all nineteen lookups succeed.
                                                                                    // The cast to LinearLayout requires the root of
                                                                                    // item_po to be a LinearLayout.
                                                                                    return new MediaCardBinding((LinearLayout) view, avatar, img, img1, img2, img3, imgs, imgs1, imgs2, imgs3, llVideo, llVoice, tvContent, tvFlower, tvFlowerImg, tvLike, tvLikeImg, tvName, tvRepot, tvTime);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // If tvLike is missing, for example, n equals Id.tvLike here, the five later lookups never
        // ran, and the message ends with the full resource name of that ID.
        String resourceName = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
