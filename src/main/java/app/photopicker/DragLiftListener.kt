/*
 * Once the lift animation ends, sets the picker's editable flag, which lets a drop play its settle
 * animation.
 */
package app.photopicker

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.zaltavio.chat.ui.view.photoPicker.GridPhotoPicker

class DragLiftListener(private val picker: GridPhotoPicker) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        picker.editable = true
    }
}
