/*
 * ChatDialogUtil builds the offline push payload for outgoing chat messages and shows four app
 * dialogs: the agreement prompt, the bottle card, a generic confirm box and the safety pledge.
 * Each dialog method follows the same steps. It creates a new Dialog, inflates its own layout into
 * it and sizes the window to wrap content on a transparent background, so the layout draws its own
 * frame. It then fills the views, wires the click listeners and shows the dialog. No state is kept
 * between calls, and results reach callers only through the lambdas they pass in.
 */
package com.zaltavio.chat.util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zaltavio.base.net.Bottle
import com.zaltavio.base.net.CommonConfig
import com.zaltavio.base.util.DataStoreUtil
import com.zaltavio.base.util.DialogDismissListener
import com.zaltavio.base.util.getObjectSync
import com.zaltavio.base.view.voicerecord.NetVoicePlayerView
import com.zaltavio.chat.R
import com.zaltavio.chat.ui.adapter.ActionClickListener2
import com.google.gson.Gson
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo
import com.tencent.qcloud.tuicore.TUIConfig
import com.tencent.qcloud.tuicore.TUILogin
import com.tencent.qcloud.tuicore.push.OfflinePushExtInfo
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean
import com.tencent.qcloud.tuikit.timcommon.component.face.FaceManager
import com.tencent.qcloud.tuikit.tuichat.config.TUIChatConfigs

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.runBlocking

/**
 * Has no fields, so every method depends only on its arguments plus the IM SDK, chat config and
 * data store state it reads.
 */
object ChatDialogUtil {

    // Builds the offline push payload sent along with a chat message
    fun buildOfflinePushInfo(message: TUIMessageBean): V2TIMOfflinePushInfo {
        // This one string goes into the ext payload and, only when non-empty, also becomes the
        // visible push description.
        val description = FaceManager.emojiJudge(message.extra).toString()
        val extInfo = OfflinePushExtInfo()
        val senderId = message.sender
        extInfo.businessInfo.setDesc(description)
        extInfo.businessInfo.setSenderId(senderId)
        // The avatar, nickname and title all come from the logged-in user's own profile, while the
        // sender id comes from the message.
        extInfo.businessInfo.faceUrl = TUIConfig.getSelfFaceUrl()
        // Falls back to the login user id when no nickname is set
        val senderNickName = TUIConfig.getSelfNickName()?.takeIf { it.isNotEmpty() }
            ?: TUILogin.getLoginUser()
        extInfo.businessInfo.setSenderNickName(senderNickName)
        extInfo.configInfo.setFCMPushType(0)
        extInfo.configInfo.setFCMNotificationType(0)

        val pushInfo = V2TIMOfflinePushInfo()
        // The title uses the resolved nickname, so with no nickname set it shows the login user id
        // instead.
        pushInfo.setTitle(senderNickName)
        // An empty description leaves the push description unset rather than setting it to "".
        if (description.isNotEmpty()) {
            pushInfo.setDesc(description)
        }
        // The ext travels as UTF-8 JSON bytes, so the receiving side must parse it with the same
        // field names that OfflinePushExtInfo serialises to.
        pushInfo.setExt(Gson().toJson(extInfo).toByteArray(Charsets.UTF_8))
        pushInfo.setAndroidOPPOChannelID("IM")
        // The custom sound and the FCM channel are set together only when private ring is enabled;
        // otherwise both keep the SDK defaults.
        if (TUIChatConfigs.getGeneralConfig().isEnableAndroidPrivateRing()) {
            pushInfo.setAndroidSound("private_ring")
            pushInfo.setAndroidFCMChannelID("fcm_push_channel")
        }
        // These vendor-specific category, interruption-level and importance values are set on
        // every payload, whatever the message content.
        pushInfo.setAndroidHuaWeiCategory("IM")
        pushInfo.setAndroidVIVOCategory("IM")
        pushInfo.setIOSInterruptionLevel("time-sensitive")
        pushInfo.enableIOSBackgroundNotification(false)
        pushInfo.setAndroidHonorImportance("NORMAL")
        return pushInfo
    }

    /**
     * Shows the agreement prompt; callback fires only from btnOk, so closing the dialog any other
     * way never runs it.
     */
    fun showAgreeDialog(
        activity: Activity,
        callback: () -> Unit
    ) {
        val dialog = Dialog(activity)
        val dialogView =
            LayoutInflater.from(activity).inflate(R.layout.dialog_agree, null)
        dialog.setContentView(dialogView)
        dialog.window?.setLayout(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))


        val btnOk = dialogView.findViewById<Button>(R.id.btnOk)
        val btnClose = dialogView.findViewById<Button>(R.id.btnClose)
        val btnCancel = dialogView.findViewById<ImageView>(R.id.btnCancel)
        val tvInfo = dialogView.findViewById<TextView>(R.id.tvInfo)
        // runBlocking holds the calling thread until the stored config is read. It throws at once
        // if DataStoreUtil was never initialised, so init must run before this dialog is shown.
        val config = runBlocking {
            (DataStoreUtil.instance ?: error("DataStoreUtil not initialized. Call init() first."))
                .getObjectSync<CommonConfig>("common_config")
        }
        // Each map key is written exactly as it appears in the text, so the two must be edited
        // together. The pages are the config's, or the fixed ones before any config is stored.
        LinkTextUtil.applyLinks(
            tvInfo,
            "阅读完整的《用户协议》和《隐私政策》",
            mapOf(
                "《用户协议》" to UserAgreementAction(activity, config?.yhxyUrl),
                "《隐私政策》" to PrivacyPolicyAction(activity, config?.yszcUrl)
            ),
            Color.parseColor("#FFCC00")
        )

        // Dismisses first, so callback runs with this dialog already gone.
        btnOk.setOnClickListener{
            dialog.dismiss()
            callback()
        }

        // Both close controls hand off to AgreeActionListener and differ only in the int passed to
        // it.
        btnCancel.setOnClickListener(AgreeActionListener(activity, 0))
        btnClose.setOnClickListener(AgreeActionListener(activity, 1))

        // Back or an outside tap can still close the dialog without the callback running.
        dialog.setCancelable(true)
        dialog.show()
    }

    /**
     * Shows a bottle's sender card. Tapping the avatar or an image goes to BottleActionListener,
     * btnOk goes to onConfirm, and tapping the backdrop dismisses the dialog.
     */
    fun showBottleDialog(
        context: Context,
        bottle: Bottle,
        onConfirm: () -> Unit
    ) {
        val dialog = Dialog(context)
        val dialogView =
            LayoutInflater.from(context).inflate(R.layout.dialog_bottle, null)
        dialog.setContentView(dialogView)
        dialog.window?.setLayout(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialogView.findViewById<FrameLayout>(R.id.bg).setOnClickListener{
            dialog.dismiss()
        }
        // A null listener still marks llContent clickable, so taps inside the card are consumed
        // and never reach the bg dismiss handler.
        dialogView.findViewById<LinearLayout>(R.id.llContent).setOnClickListener(null)

        val btnOk = dialogView.findViewById<Button>(R.id.btnOk)
        val ivHead = dialogView.findViewById<ImageView>(R.id.ivHead)
        // The avatar uses the two-argument BottleActionListener constructor, while the images
        // further down use the one that also takes an index.
        ivHead.setOnClickListener(BottleActionListener(context, bottle));
        btnOk.setOnClickListener(DialogConfirmListener(dialog, onConfirm))

        // The override is 40 dp converted to pixels with rounding, using the system display
        // density. At density 3.0 that gives 40 × 3 + 0.5 = 120.5, truncated to 120 px.
        Glide.with(context)
            .load(bottle.avatar)
            .placeholder(R.drawable.ic_avatar)
            .apply(RequestOptions.circleCropTransform())
            .override(
                (40f * Resources.getSystem().displayMetrics.density + 0.5f).toInt(),
                (40f * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
            )
            .into(ivHead)

        val tvName = dialogView.findViewById<TextView>(R.id.tvName)
        tvName.text = bottle.nickname

        val tvInfo = dialogView.findViewById<TextView>(R.id.tvInfo)
        // Optional fields are appended only when non-empty, each after a full-width comma. For
        // example, age 25, height "170cm", no weight and city "A" give "25岁，170cm，A".
        var info = "${bottle.age}岁"
        if (!bottle.height.isNullOrEmpty()) {
            info += "，" + bottle.height
        }
        if (!bottle.weight.isNullOrEmpty()) {
            info += "，" + bottle.weight
        }
        if (!bottle.cityName.isNullOrEmpty()) {
            info += "，" + bottle.cityName
        }
        tvInfo.text = info

        val voicePlayer = dialogView.findViewById<NetVoicePlayerView>(R.id.voicePlayer)
        // With no audio URL, the player is hidden instead of being left empty.
        if(!bottle.sparkAudio.isNullOrEmpty()){
            voicePlayer.setAudioUrl(bottle.sparkAudio)
        }else{
            voicePlayer.visibility = View.GONE
        }

        val tvContent = dialogView.findViewById<TextView>(R.id.tvContent)
        tvContent.text = bottle.sparkText

        val llImgs = dialogView.findViewById<LinearLayout>(R.id.llImgs)
        val imgs1 = dialogView.findViewById<CardView>(R.id.imgs1)
        val imgs2 = dialogView.findViewById<CardView>(R.id.imgs2)
        val imgs3 = dialogView.findViewById<CardView>(R.id.imgs3)
        val img1 = dialogView.findViewById<ImageView>(R.id.img1)
        val img2 = dialogView.findViewById<ImageView>(R.id.img2)
        val img3 = dialogView.findViewById<ImageView>(R.id.img3)
        // The card count follows the list size. One image hides cards 2 and 3, two images hide
        // card 3, and three or more fill all three cards while ignoring any extras. A null or
        // empty list hides the whole row.
        if(!bottle.sparkImages.isNullOrEmpty()){
            if(bottle.sparkImages.size == 1){
                imgs2.visibility = View.GONE
                imgs3.visibility = View.GONE
                Glide.with(context)
                    .load(bottle.sparkImages[0])
                    .placeholder(R.drawable.logo_inside)
                    .into(img1)
            }else if(bottle.sparkImages.size == 2){
                imgs3.visibility = View.GONE
                Glide.with(context)
                    .load(bottle.sparkImages[0])
                    .placeholder(R.drawable.logo_inside)
                    .into(img1)
                Glide.with(context)
                    .load(bottle.sparkImages[1])
                    .placeholder(R.drawable.logo_inside)
                    .into(img2)
            }else{
                Glide.with(context)
                    .load(bottle.sparkImages[0])
                    .placeholder(R.drawable.logo_inside)
                    .into(img1)
                Glide.with(context)
                    .load(bottle.sparkImages[1])
                    .placeholder(R.drawable.logo_inside)
                    .into(img2)
                Glide.with(context)
                    .load(bottle.sparkImages[2])
                    .placeholder(R.drawable.logo_inside)
                    .into(img3)
            }
        }else{
            llImgs.visibility = View.GONE
        }

        // Listeners are attached even to cards hidden above; a GONE card receives no taps, so
        // those listeners stay idle. The index passed is 1-based.
        imgs1.setOnClickListener(BottleActionListener(bottle, context, 1));
        imgs2.setOnClickListener(BottleActionListener(bottle, context, 2));
        imgs3.setOnClickListener(BottleActionListener(bottle, context, 3));

        dialog.setCancelable(true)
        dialog.show()
    }

    /**
     * Generic confirm dialog; confirmText, onlyShowConfirm, cancelable and title all have
     * defaults, so callers usually pass only the callback and the content.
     */
    fun showConfirmDialog(
        context: Context,
        onConfirmClick: (() -> Unit),
        content: String,
        confirmText: String = "确定",
        onlyShowConfirm: Boolean = false,
        cancelable: Boolean = true,
        title: String = "提示"
    ) {
        val dialog = Dialog(context)
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_common, null)
        dialog.setContentView(dialogView)
        // One flag governs both outside-tap and back-key dismissal.
        dialog.setCanceledOnTouchOutside(cancelable)
        dialog.setCancelable(cancelable)
        dialog.window?.setLayout(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val btnOk = dialogView.findViewById<Button>(R.id.btnOk)
        val btnCancelSvg = dialogView.findViewById<ImageView>(R.id.ivCancel)
        val btnCancel = dialogView.findViewById<Button>(R.id.btnCancel)
        val tvInfo = dialogView.findViewById<TextView>(R.id.tvInfo)
        val tvTitle = dialogView.findViewById<TextView>(R.id.tvTitle)
        // With onlyShowConfirm true and cancelable false, btnOk is the only control left for the
        // user.
        if(onlyShowConfirm){
            btnCancel.visibility = View.GONE
            btnCancelSvg.visibility = View.GONE
        }
        tvTitle.text = title
        tvInfo.text = content
        btnOk.text = confirmText
        btnCancel.text = "取消"
        // Here DialogConfirmListener takes the callback first and the dialog second, the reverse
        // of the call in showBottleDialog.
        btnOk.setOnClickListener(DialogConfirmListener(onConfirmClick, dialog))
        // The text button and the icon both use DialogDismissListener and differ only in the int
        // passed.
        btnCancel.setOnClickListener(DialogDismissListener(dialog, 4))
        btnCancelSvg.setOnClickListener(DialogDismissListener(dialog, 5))

        dialog.show()
    }

    /**
     * The cancelable argument controls only the button's initial state; the dialog itself can
     * never be closed by back or an outside tap.
     */
    fun showSafeDialog(
        context: Context,
        cancelable: Boolean
    ) {
        val dialog = Dialog(context)
        val dialogView =
            LayoutInflater.from(context).inflate(R.layout.dialog_safe, null)
        dialog.setContentView(dialogView)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.window?.setLayout(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val btnOk = dialogView.findViewById<Button>(R.id.btnOk)
        val tvInfo = dialogView.findViewById<TextView>(R.id.tvInfo)
        tvInfo.text = "我已完整阅读并承诺：\n\n" +
                "1. 纯线上社交原则\n" +
                "不在平台内引导线下见面\n" +
                "不交换任何线下联系方式\n" +
                "不发起或参与金钱往来\n\n" +
                "2. 合法行为底线\n" +
                "绝不传播色情、暴力、诈骗信息\n" +
                "绝不冒充他人或虚构身份\n" +
                "绝不侵害他人肖像权/隐私权\n\n" +
                "注意：\n" +
                "用户因下列行为造成损害的，责任自负：\n" +
                "❗私下见面引发的人身财产损失\n" +
                "❗主动泄露密码导致的账号被盗\n" +
                "❗通过微信、电话等平台外部联系方式造成的人身财产损失"

        // The timer sits in a shared Ref holder that is passed to the click listener, so both
        // refer to the same CountdownTimer instance.
        val countdownTimer = Ref.ObjectRef<CountdownTimer>().apply {
            element = CountdownTimer(btnOk)
        }

        // On a reshow (cancelable) the button is enabled at once with its final label. The timer
        // is still created and handed to the listener but never started.
        if(cancelable){
            btnOk.isEnabled = true
            btnOk.setTextColor(Color.BLACK)
            btnOk.text = "好的"
        }else{
            // Only the first-time path starts the countdown, and it is the CountdownTimer built
            // around btnOk that manages the button from then on.
            countdownTimer.element?.start()
        }

        // The listener receives the timer holder, the dialog and an int. Closing the dialog is
        // left to this listener, because back and outside taps are disabled.
        btnOk.setOnClickListener(
            ActionClickListener2(
                countdownTimer,
                dialog,
                5
            )
        )

        dialog.show()
    }
}
