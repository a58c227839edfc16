/*
 * Holds the bottle-writing screen's views: the text input, photo picker, voice recorder, player
 * and toolbar. The constructor keeps each reference unchanged, with no null check, and getRoot
 * returns the root LinearLayout.
 */
package binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.zaltavio.base.view.voicerecord.VoicePlayerView;
import com.zaltavio.base.view.voicerecord.VoiceRecorderView;
import com.zaltavio.chat.ui.view.CustomToolbar;
import com.zaltavio.chat.ui.view.photoPicker.GridPhotoPicker;

/**
 * Binding of activity_addbottle: the text, the photo picker, the voice recorder and the player of
 * the recorded clip under a toolbar.
 */
public final class AddBottleBinding
        implements ViewBinding {
    public final LinearLayout root;
    public final EditText inputText;
    public final GridPhotoPicker photoPicker;
    public final VoiceRecorderView recorderView;
    public final CustomToolbar toolbar;
    public final VoicePlayerView voicePlayer;

    /**
     * The parameter order is the root and then inputText, photoPicker, recorderView, toolbar and
     * voicePlayer, which are the fields in name order; their declared types all differ.
     */
    public AddBottleBinding(LinearLayout linearLayout, EditText editText, GridPhotoPicker gridPhotoPicker, VoiceRecorderView voiceRecorderView, CustomToolbar customToolbar, VoicePlayerView voicePlayerView) {
        this.root = linearLayout;
        this.inputText = editText;
        this.photoPicker = gridPhotoPicker;
        this.recorderView = voiceRecorderView;
        this.toolbar = customToolbar;
        this.voicePlayer = voicePlayerView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
