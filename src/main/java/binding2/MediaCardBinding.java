package binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zaltavio.base.view.AspectRatioImageView;
import com.zaltavio.base.view.voicerecord.NetVoicePlayerView;

/**
 * Two card layouts assign the same fields from different view types and argument positions, so a
 * field's real type depends on variant.
 */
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
     * Typed View because variant 1 stores a text view here and variant 0 an AspectRatioImageView.
     */
    public final View ratioImage;
    public final LinearLayout container;
    public final View sectionOne;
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
     * Typed View because variant 1 stores a NetVoicePlayerView and variant 0 a TextView; check
     * variant before casting.
     */
    public final View voicePlayer;

    /**
     * Variant 1: ratioImage is a text view and the three section fields are images; the argument
     * order differs from the other constructor.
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
     * Variant 0: ratioImage is an AspectRatioImageView and sectionOne a CardView. sectionTwo,
     * sectionThree and voicePlayer are text views, not a player.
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
        this.container = linearLayout2;
        this.detailsLayout = linearLayout3;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.iconTop = imageView5;
        this.dateText = textView3;
        this.iconBottom = imageView6;
        this.sectionTwo = textView4;
        this.sectionThree = textView5;
        this.voicePlayer = textView6;
    }

    @Override
    public final View getRoot() {
        // Both variants return the same root.
        switch (this.variant) {
            case 0:
                return this.root;
            default:
                return this.root;
        }
    }
}
