/*
 * Keeps the appeal form's views in public final fields, each filled once by the constructor;
 * getRoot returns the outer LinearLayout that the ViewBinding contract asks for.
 */
package binding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.zaltavio.chat.ui.view.photoPicker.GridPhotoPicker;

/**
 * Binding of activity_ice_apply: the appeal text, its photos and the two buttons.
 */
public final class IceApplyBinding
        implements ViewBinding {
    public final LinearLayout root;
    public final Button btnCancel;
    public final Button btnCommit;
    public final EditText etContent;
    public final GridPhotoPicker picker;

    /**
     * The two Buttons share a type, so only their order tells them apart: the first becomes
     * btnCancel and the second btnCommit.
     */
    public IceApplyBinding(LinearLayout linearLayout, Button button, Button button2, EditText editText, GridPhotoPicker gridPhotoPicker) {
        this.root = linearLayout;
        this.btnCancel = button;
        this.btnCommit = button2;
        this.etContent = editText;
        this.picker = gridPhotoPicker;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
