/*
 * Handles the result of fetching a bottle: the loading popup is always dismissed first. On success
 * with a bottle, confirming its dialog sends a custom message to the bottle's owner and then opens
 * a one-to-one chat with them. On failure, the error text is toasted.
 */
package com.zaltavio.chat.ui.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.zaltavio.base.net.Bottle
import com.zaltavio.chat.util.ChatDialogUtil
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tuicore.TUICore
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder
import org.json.JSONObject

/**
 * 获取瓶子结果回调：关闭 [MainActivity.loadingPopup]。
 * 成功时显示瓶子对话框，确认后发送电波消息并进入单聊；失败时提示错误信息。
 */
class PopupBottleDialogCallback(
    private val activity: MainActivity
) : (Boolean, String, Bottle?) -> Unit {
    override fun invoke(bottleSuccess: Boolean, errorInfo: String, bottle: Bottle?) {
        activity.loadingPopup?.dismiss()
        if (bottleSuccess) {
            // A successful result with a null bottle shows nothing.
            bottle?.let {
                ChatDialogUtil.showBottleDialog(activity, it) {
                    sendBottleMessage(it)
                    // Opening the chat is posted 200 ms later on the main looper and does not wait
                    // for the send result.
                    Handler(Looper.getMainLooper()).postDelayed({ startChat(bottle) }, 200)
                }
            }
        } else {
            Toast.makeText(activity, errorInfo, Toast.LENGTH_SHORT).show()
        }
    }

    /** 向瓶子的主人发送自定义的电波消息。 */
    private fun sendBottleMessage(bottle: Bottle) {
        val sparkImages = bottle.sparkImages
        // For example, ["a.jpg", "b.jpg"] becomes "a.jpg,b.jpg"; null or empty gives "".
        val images = if (sparkImages.isNullOrEmpty()) "" else sparkImages.joinToString(",")
        // Each field goes through toString(), so a null field is stored as the text "null".
        val data = JSONObject()
            .put("businessID", "spark_event")
            .put("sparkText", bottle.sparkText.toString())
            .put("sparkAudio", bottle.sparkAudio.toString())
            .put("sparkImages", images)
            .put("weight", bottle.weight.toString())
            .put("height", bottle.height.toString())
            .put("cityName", bottle.cityName.toString())
            .put("age", bottle.age.toString())
            .put("nickname", bottle.nickname.toString())
            .put("avatar", bottle.avatar.toString())
            .toString()
        val description = "[收电波]"
        // This bean only supplies the offline push info; the message actually sent is built from
        // the same JSON below. The !! throws if the builder returns null.
        val bean = ChatMessageBuilder.buildCustomMessage(
            data, description, description.toByteArray(Charsets.UTF_8)
        )
        val message = V2TIMManager.getMessageManager().createCustomMessage(data.toByteArray(Charsets.UTF_8))
        // Sent one-to-one to the owner's member id with no group id, not limited to online users,
        // and with no result callback.
        V2TIMManager.getMessageManager().sendMessage(
            message,
            bottle.memberId.toString(),
            null,
            2,
            false,
            ChatDialogUtil.buildOfflinePushInfo(bean!!),
            null
        )
    }


    companion object {
        /**
         * Opens the TUI one-to-one chat screen for the bottle's member id.
         */
        fun startChat(bottle: Bottle) {
            val paramIntent = Bundle()
            // 单聊
            paramIntent.putInt("chatType", 1)
            // 对端用户的 userId
            paramIntent.putString("chatId", "${bottle.memberId}")
            // 启动
            TUICore.startActivity("TUIC2CChatActivity", paramIntent)
        }
    }
}
