/*
 * View binding for a form with five text inputs, a save button and a toolbar under a linear root,
 * all assigned once by the constructor.
 */
package binding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.zaltavio.chat.ui.view.CustomToolbar;

public final class FormBinding
        implements ViewBinding {
    public final EditText addressInput;
    public final LinearLayout root;
    public final Button saveButton;
    public final EditText zipInput;
    public final EditText nameInput;
    public final EditText phoneInput;
    public final EditText noteInput;
    public final CustomToolbar toolbar;

    /**
     * The five EditTexts bind in name, phone, address, zip, note order. They share one type, so
     * misordered arguments compile but fill the wrong fields.
     */
    public FormBinding(LinearLayout linearLayout, Button button, EditText editText, EditText editText2, EditText editText3, EditText editText4, EditText editText5, CustomToolbar customToolbar) {
        this.root = linearLayout;
        this.saveButton = button;
        this.nameInput = editText;
        this.phoneInput = editText2;
        this.addressInput = editText3;
        this.zipInput = editText4;
        this.noteInput = editText5;
        this.toolbar = customToolbar;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
