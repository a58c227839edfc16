/*
 * Holds the report screen's views: the cancel and commit buttons, the description field, the type
 * row and its label, and the photo picker. The constructor stores them as passed, and getRoot
 * returns the root LinearLayout.
 */
package binding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zaltavio.chat.ui.view.photoPicker.GridPhotoPicker;

/**
 * Binding of activity_report: report type row, description, photos and the two buttons.
 */
public final class ActivityReportBinding
        implements ViewBinding {
    public final LinearLayout root;
    public final Button btnCancel;
    public final Button btnCommit;
    public final EditText etContent;
    public final LinearLayout llType;
    public final GridPhotoPicker picker;
    public final TextView tvType;

    /**
     * Arguments run root, btnCancel, btnCommit, etContent, llType, picker, tvType; the two Buttons
     * are told apart only by position.
     */
    public ActivityReportBinding(LinearLayout linearLayout, Button button, Button button2, EditText editText, LinearLayout linearLayout2, GridPhotoPicker gridPhotoPicker, TextView textView) {
        this.root = linearLayout;
        this.btnCancel = button;
        this.btnCommit = button2;
        this.etContent = editText;
        this.llType = linearLayout2;
        this.picker = gridPhotoPicker;
        this.tvType = textView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
