/*
 * Once the settle animation ends, sets the picker's addEnabled flag, so the next drag can play its
 * lift animation.
 */
package app.photopicker

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.zaltavio.chat.ui.view.photoPicker.GridPhotoPicker

class DragSettleListener(private val picker: GridPhotoPicker) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        picker.addEnabled = true
    }
}
