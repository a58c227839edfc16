/*
 * Handles taps for two tag groups and one link; what primary and secondary hold depends on mode.
 * Modes 0 and 1 expect an InfoActivity and an IdValue and toggle that value's picked flag, capping
 * each group at 3 through the activity's pickedLikeCount or pickedTagCount, which must stay in
 * step with the flags. Any other mode expects a Ref.ObjectRef holding a CommonConfig and a
 * SafeActivity, and opens sqgfUrl in H5Activity.
 */
package com.zaltavio.chat.ui.activity

import android.content.Intent
import android.view.View
import com.zaltavio.base.net.CommonConfig
import com.zaltavio.base.net.IdValue
import com.zaltavio.chat.R
import kotlin.jvm.internal.Ref

class TagPickClickListener(val primary: Any, val secondary: Any, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val activity = primary as InfoActivity
                val value = secondary as IdValue
                // Unpicking is always allowed; only picking a fourth item is refused. With the
                // count at 3, tapping a picked tag drops it to 2, while tapping an unpicked one
                // shows the toast and changes nothing.
                if (activity.pickedLikeCount >= 3 && !value.picked) {
                    activity.showShortToast(activity, "最多选择3项")
                    return
                }
                value.picked = !value.picked
                if (value.picked) {
                    ++activity.pickedLikeCount
                    v.setBackgroundResource(R.drawable.bg_tag_picked)
                } else {
                    --activity.pickedLikeCount
                    v.setBackgroundResource(R.drawable.bg_tag_normal)
                }
            }
            1 -> {
                val activity = primary as InfoActivity
                val value = secondary as IdValue
                if (activity.pickedTagCount >= 3 && !value.picked) {
                    activity.showShortToast(activity, "最多选择3项")
                    return
                }
                value.picked = !value.picked
                if (value.picked) {
                    ++activity.pickedTagCount
                    v.setBackgroundResource(R.drawable.bg_tag_picked)
                } else {
                    --activity.pickedTagCount
                    v.setBackgroundResource(R.drawable.bg_tag_normal)
                }
            }
            else -> {
                // The casts throw ClassCastException if the arguments do not match the mode; a
                // null config or a null sqgfUrl makes the tap do nothing.
                val configRef = primary as Ref.ObjectRef<*>
                val context = secondary as SafeActivity
                (configRef.element as CommonConfig?)?.apply {
                    sqgfUrl?.let {
                        val intent = Intent(context, H5Activity::class.java)
                            .apply {
                                putExtra("url", it)
                                putExtra("title", "社区规范")
                            }
                        context.startActivity(intent)
                    }
                }
            }
        }
    }

}
