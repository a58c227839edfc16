/*
 * Holds the caught-bottle screen's avatar and nickname and builds itself from activity_gotbottle.
 * inflate finds the avatar and then the nickname. Only when both exist does it construct the
 * binding; otherwise it throws, naming the missing one. getRoot returns the root LinearLayout.
 */
package binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltavio.chat.Id;
import com.zaltavio.chat.Layout;

/**
 * Binding of activity_gotbottle: the caught bottle's sender, avatar and nickname.
 */
public final class GotBottleBinding
        implements ViewBinding {
    public final LinearLayout root;
    public final ImageView avatar;
    public final TextView nickname;

    public GotBottleBinding(LinearLayout linearLayout, ImageView imageView, TextView textView) {
        this.root = linearLayout;
        this.avatar = imageView;
        this.nickname = textView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static GotBottleBinding inflate(LayoutInflater layoutInflater) {
        // No parent is given, so the result is detached and the caller decides where it goes.
        View view = layoutInflater.inflate(Layout.activity_gotbottle, null, false);
        // n always holds the last ID looked up, so the error names the first absent child.
        int n = Id.avatar;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, n);
        if (imageView != null) {
            n = Id.nickname;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, n);
            if (textView != null) {
                // The cast requires activity_gotbottle's outer view to be a LinearLayout.
                return new GotBottleBinding((LinearLayout) view, imageView, textView);
            }
        }
        // When the avatar is absent, the nickname is never looked up, so the message names the
        // avatar even if both are missing.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(n));
    }
}
