/*
 * View binding for a screen with a text input, a grid photo picker and a submit button under a
 * linear root.
 */
package binding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.zaltavio.chat.ui.view.CustomToolbar;
import com.zaltavio.chat.ui.view.photoPicker.GridPhotoPicker;

public final class PhotoPickerBinding
        implements ViewBinding {
    public final GridPhotoPicker photoPicker;
    public final LinearLayout root;
    public final Button submitButton;
    public final EditText inputText;

    /**
     * The button, text input and picker are stored as submitButton, inputText and photoPicker.
     */
    public PhotoPickerBinding(LinearLayout linearLayout, Button button, EditText editText, GridPhotoPicker gridPhotoPicker, CustomToolbar customToolbar) {
        this.root = linearLayout;
        this.submitButton = button;
        this.inputText = editText;
        this.photoPicker = gridPhotoPicker;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
