/*
 * Holds the views of frag_people: the avatar orbit, the heart, the broadcast container, and the
 * send and got buttons. The constructor stores them as passed, and getRoot returns the root
 * FrameLayout.
 */
package binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.zaltavio.chat.ui.view.OrbitAvatarView;

/**
 * Binding of frag_people: the orbit of avatars, the pulsing heart, the broadcast bars' container
 * and the send and got buttons.
 */
public final class FragPeopleBinding
        implements ViewBinding {
    public final FrameLayout root;
    public final FrameLayout broadcastContainer;
    public final ImageView btnGot;
    public final ImageView btnSend;
    public final ImageView heart;
    public final OrbitAvatarView orbitView;

    /**
     * The order is root, broadcastContainer, btnGot, btnSend, heart, orbitView; the two
     * FrameLayouts and the three ImageViews are separated only by position.
     */
    public FragPeopleBinding(FrameLayout frameLayout, FrameLayout frameLayout2, ImageView imageView, ImageView imageView2, ImageView imageView3, OrbitAvatarView orbitAvatarView) {
        this.root = frameLayout;
        this.broadcastContainer = frameLayout2;
        this.btnGot = imageView;
        this.btnSend = imageView2;
        this.heart = imageView3;
        this.orbitView = orbitAvatarView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
