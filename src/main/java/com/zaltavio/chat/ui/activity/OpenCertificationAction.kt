/*
 * Opens CertificationActivity from the diamond screen with the extra "inInit" set to false. The
 * extras are listed as key-value pairs, and each is put on the intent with the putExtra overload
 * matching its type.
 */
package com.zaltavio.chat.ui.activity

import android.content.Context
import android.content.Intent

internal class OpenCertificationAction(private val activity: DiamondActivity) : () -> Unit {
    override fun invoke() {
        val context: Context = activity
        val pairs = arrayOf<Pair<String, Any>>("inInit" to false)
        val intent = Intent(activity, CertificationActivity::class.java)
        // Put each extra with the overload matching its value type
        for ((key, value) in pairs) {
            when (value) {
                is Int -> intent.putExtra(key, value)
                is String -> intent.putExtra(key, value)
                is Boolean -> intent.putExtra(key, value)
            }
        }
        context.startActivity(intent)
    }
}
