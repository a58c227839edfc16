/*
 * View binding for a video screen whose frame root holds a fullscreen video view, three buttons, a
 * cover image, two inputs, three linear bars and three text labels; getRoot returns that frame.
 */
package binding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zaltavio.chat.ui.view.CodeEditText;
import com.zaltavio.chat.ui.view.FullscreenVideoView;

public final class VideoPlayerBinding
        implements ViewBinding {
    public final CodeEditText codeInput;
    public final LinearLayout controlsLayout;
    public final EditText inputEdit;
    public final LinearLayout topBar;
    /**
     * This is the root frame itself, not the player; fullscreenVideoView holds the player view,
     * and getRoot returns this field.
     */
    public final FrameLayout videoView;
    public final FullscreenVideoView fullscreenVideoView;
    public final Button playButton;
    public final Button pauseButton;
    public final Button stopButton;
    public final ImageView coverView;
    public final LinearLayout bottomBar;
    public final TextView titleText;
    public final TextView timeText;
    public final TextView statusText;

    /**
     * Buttons bind in play, pause, stop order. The first two LinearLayouts become topBar and
     * bottomBar, while the third, which comes after the title and time texts, becomes
     * controlsLayout. The last TextView is statusText.
     */
    public VideoPlayerBinding(FrameLayout frameLayout, FullscreenVideoView fullscreenVideoView, Button button, Button button2, Button button3, ImageView imageView, EditText editText, CodeEditText codeEditText, LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView, TextView textView2, LinearLayout linearLayout3, TextView textView3) {
        this.videoView = frameLayout;
        this.fullscreenVideoView = fullscreenVideoView;
        this.playButton = button;
        this.pauseButton = button2;
        this.stopButton = button3;
        this.coverView = imageView;
        this.inputEdit = editText;
        this.codeInput = codeEditText;
        this.topBar = linearLayout;
        this.bottomBar = linearLayout2;
        this.titleText = textView;
        this.timeText = textView2;
        this.controlsLayout = linearLayout3;
        this.statusText = textView3;
    }

    @Override
    public final View getRoot() {
        return this.videoView;
    }
}
