/*
 * Holds the help screen's views as public final fields, set once by the constructor and never
 * reassigned; getRoot hands back the outer LinearLayout, as the ViewBinding contract asks.
 */
package binding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_help: the help video with its play/pause button, seek bar and time labels.
 */
public final class HelpBinding
        implements ViewBinding {
    public final LinearLayout root;
    public final ImageButton btnPlayPause;
    public final SeekBar seekBar;
    public final TextView tvCurrentTime;
    public final TextView tvTotalTime;
    public final VideoView videoView;

    /**
     * Arguments are positional: the first TextView becomes tvCurrentTime and the second
     * tvTotalTime, so swapping them compiles but shows each time in the other label.
     */
    public HelpBinding(LinearLayout linearLayout, ImageButton imageButton, SeekBar seekBar, TextView textView, TextView textView2, VideoView videoView) {
        this.root = linearLayout;
        this.btnPlayPause = imageButton;
        this.seekBar = seekBar;
        this.tvCurrentTime = textView;
        this.tvTotalTime = textView2;
        this.videoView = videoView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
