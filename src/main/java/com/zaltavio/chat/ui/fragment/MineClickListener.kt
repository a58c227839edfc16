/*
 * Handles clicks on the mine page, choosing behaviour by the action code fixed at construction.
 * Code 0 builds a share text and shows it in a confirmation dialog; the text holds the profile
 * nickname and the member id, AES-encrypted with AppUtil.KEY and Base64-encoded. Code 1 opens
 * certification, code 2 reports that the user is already verified, code 3 opens info filling
 * unless the stored kid_status flag blocks it, code 4 opens settings, and any other code opens
 * SafeActivity.
 */
package com.zaltavio.chat.ui.fragment

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.zaltavio.base.util.AppUtil
import com.zaltavio.base.util.DataStoreUtil
import com.zaltavio.base.util.UiHelper
import com.zaltavio.chat.ui.activity.CertificationActivity
import com.zaltavio.chat.ui.activity.InfoActivity
import com.zaltavio.chat.ui.activity.SafeActivity
import com.zaltavio.chat.ui.activity.SettingActivity
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlin.text.Charsets

class MineClickListener(
    private val fragment: MineFrag,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {

            // Does nothing unless a profile and its nickname are both present.
            0 -> {
                val p = fragment.viewModel.profile
                if (p != null) {
                    val name = p.nickname
                    if (name != null) {
                        val p2 = fragment.viewModel.profile
                        if (p2 != null) {
                            val cy = p2.memberId.toString()
                            val secretKey = AppUtil.KEY
                            // copyOf(16) truncates a longer key or pads a shorter one with zero
                            // bytes, so the key spec always gets exactly 16 bytes (AES-128).
                            val secretKeyBytes = secretKey.toByteArray(Charsets.UTF_8).copyOf(16)
                            val secretKeySpec = SecretKeySpec(secretKeyBytes, "AES")

                            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding") // 电子密码本模式
                            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec)

                            // NO_WRAP keeps the encoded ciphertext on one line so it can sit
                            // inside the parentheses of the share text.
                            val encodedtext=android.util.Base64.encodeToString(
                                cipher.doFinal(cy.toByteArray(Charsets.UTF_8)),
                                android.util.Base64.NO_WRAP
                            )
                            // Unless the code producing such texts is changed to match, changing
                            // this text's format or the key handling above stops old and new share
                            // texts from decoding the same way.
                            val text = "复制后打开电波，查看${name}的主页($encodedtext)，快来跟TA聊天吧"
                            val activity = fragment.activity
                            // The dialog is skipped when the fragment is not attached to an
                            // activity.
                            if (activity != null) {
                                UiHelper.showConfirmDialog(activity,
                                    ShareCopyAction(activity, text),
                                    NoOpAction,
                                    text,
                                    "复制文本并分享",
                                    "复制文本" )
                            }
                        }
                    }
                }
            }

            1 -> {
                // Opened from the mine page, so certification offers no skip and finishes when done.
                fragment.startActivity(
                    Intent(fragment.activity, CertificationActivity::class.java).putExtra("inInit", false)
                )
            }

            // Code 2 only shows a toast stating the user is already verified and opens nothing.
            2 -> Toast.makeText(fragment.activity, "已实名", Toast.LENGTH_SHORT).show()
            3 -> {
                // Throws if DataStoreUtil.instance is still null, so DataStoreUtil must be
                // initialised before this listener runs.
                val store = DataStoreUtil.instance
                    ?: throw IllegalStateException("DataStoreUtil not initialized. Call init() first.")
                // A true kid_status blocks the info page and shows a toast saying the platform is
                // open only to adults.
                if (store.getBoolean("kid_status")) {
                    Toast.makeText(
                        fragment.activity,
                        "抱歉，本平台只对成年人开放",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {


                    // Each pair goes to the putExtra overload that matches its type; a value that
                    // is not a String, Int or Boolean is silently dropped. Here the only extra is
                    // need_fill = true.
                    val intent = Intent(
                        fragment.activity, InfoActivity::class.java
                    ).apply {
                        // 遍历传入的参数列表并添加到 Intent 中
                        listOf<Pair<String, Any>>(
                            "need_fill" to true
                        ).forEach { (key, value) ->
                            when (value) {
                                is String -> putExtra(key, value)
                                is Int -> putExtra(key, value)
                                is Boolean -> putExtra(key, value)
                            }
                        }
                    }
                    fragment.startActivity(intent)
                }

            }
            4 -> {
                fragment.startActivity(Intent(fragment.activity, SettingActivity::class.java))
            }

            else -> {
                // Every action code other than 0 to 4 lands here.
                fragment.startActivity(Intent(fragment.activity, SafeActivity::class.java))
            }
        }
    }
}
