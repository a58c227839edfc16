package com.zaltavio.base.view.voicerecord

import android.view.View

/**
 * Runs [callback] on each click. Kind 2 is the certification page's skip button, the only kind
 * built.
 */
class CallbackClickListener(val kind: Int, val callback: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        callback()
    }
}
