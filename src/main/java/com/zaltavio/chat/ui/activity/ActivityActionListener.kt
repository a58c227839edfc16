/*
 * Routes clicks from several activities through one listener, with actionId choosing the branch.
 * Each branch casts host to the one activity type it serves, so pairing an id with the wrong
 * activity throws ClassCastException. Form branches check input and report the first failure
 * through a callback or a toast. Other branches open dialogs or screens, toggle video playback,
 * queue a background upload with WorkManager, or store kid-mode settings. Any actionId outside 0
 * to 8 is handled as the MainActivity publish button.
 */
package com.zaltavio.chat.ui.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import binding2.ActivityKidBinding
import binding2.FormBinding
import binding2.HelpBinding
import binding2.PhotoPickerBinding
import com.zaltavio.base.util.DataStoreUtil
import com.zaltavio.base.view.voicerecord.PlaybackTicker
import com.zaltavio.chat.App
import com.zaltavio.chat.DrawableRes
import com.zaltavio.chat.Id
import com.zaltavio.chat.Layout
import com.zaltavio.chat.ui.base.BaseActivity
import com.zaltavio.chat.util.ChatDialogUtil
import com.zaltavio.chat.util.ImageToggleListener
import com.zaltavio.chat.util.MultiActionClickListener
import com.zaltavio.chat.worker.CommitPoWorker
import com.tencent.imsdk.v2.V2TIMManager
import com.tencentcloud.tencentcloudcustomer.TencentAiDeskCustomer
import kotlin.jvm.internal.Ref

/**
 * actionId is fixed when the listener is built, so one instance serves exactly one button.
 */
class ActivityActionListener(
    val host: BaseActivity<*>,
    val actionId: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionId) {
            0 -> {
                val host = host as CertificationActivity
                val vm = host.viewModel
                val binding = host.binding as FormBinding
                // The five view-model fields are copied from the inputs first, with spaces
                // stripped from the second and third. Every check below reads these stored values,
                // not the views.
                vm.realName = binding.zipInput.text.toString()
                vm.idCardNumber = binding.addressInput.text.toString().replace(" ", "")
                vm.frontImagePath = binding.nameInput.text.toString().replace(" ", "")
                vm.backImagePath = binding.phoneInput.text.toString()
                vm.facePhotoPath = binding.noteInput.text.toString()

                // Every outcome, failure or success, goes through this callback. Each check below
                // invokes it once and returns, so only the first failing field is reported.
                val onResult: (Boolean, String) -> Unit = CertificationActivity.CertificationSubmitCallback(host)

                if (vm.realName.isEmpty()) {
                    onResult.invoke(false, "请输入真实姓名")
                    return
                }
                val idStr = vm.idCardNumber
                if (idStr.isEmpty()) {
                    onResult.invoke(false, "请输入身份证号码")
                    return
                }
                // Requires exactly 18 characters with the first 17 all digits. The last character
                // may be a digit or X, and the checksum below decides which.
                if (idStr.length != 18 || !idStr.substring(0, 17).matches(Regex("\\d+"))) {
                    onResult.invoke(false, "身份证号码输入不正确")
                    return
                }
                // Weighted checksum over the first 17 digits decides the 18th character
                val weights = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
                val parityBits = charArrayOf('1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2')
                var sum = 0
                for (i in 0..16) {
                    sum += (idStr[i] - '0') * weights[i]
                }
                // sum % 11 gives an index from 0 to 10 into parityBits; for example, a sum of 2
                // selects 'X'. The final character is uppercased so that a lowercase x also
                // matches.
                val calculatedParity = parityBits[sum % 11]
                if (calculatedParity != idStr[17].uppercaseChar()) {
                    onResult.invoke(false, "身份证号码输入不正确")
                    return
                }

                // The 17th digit is odd for men
                val genderCode = if (idStr.length >= 17) idStr[16].toString().toIntOrNull() else null
                // A null code counts as male. The result is compared with vm.isVisible, which this
                // check treats as true for male.
                val isMale = genderCode == null || genderCode % 2 == 1
                if (isMale != vm.isVisible) {
                    onResult.invoke(
                        false,
                        "身份证号码显示为${if (isMale) "男性" else "女性"}，与您注册时选择的${if (vm.isVisible) "男性" else "女性"}不一致，请核对"
                    )
                    return
                }

                if (vm.frontImagePath.isEmpty()) {
                    onResult.invoke(false, "请输入银行卡号")
                    return
                }
                val cardNum = vm.frontImagePath
                var validLuhn = false
                // Only strings of 16 to 19 digits are checked. Anything else leaves validLuhn
                // false and is rejected.
                if (cardNum.length in 16..19 && cardNum.matches(Regex("\\d+"))) {
                    // Luhn check, doubling every second digit from the right
                    var sumLuhn = 0
                    var double = false
                    var t = cardNum.length - 1
                    while (t >= 0) {
                        var d = cardNum[t] - '0'
                        if (double) {
                            d *= 2
                            // A doubled digit above 9 has 9 subtracted; for example, 7 doubles to
                            // 14 and becomes 5, the sum of its digits.
                            if (d > 9) d -= 9
                        }
                        sumLuhn += d
                        double = !double
                        t--
                    }
                    validLuhn = (sumLuhn % 10 == 0)
                }
                if (!validLuhn) {
                    onResult.invoke(false, "银行卡号输入不正确")
                    return
                }

                if (vm.backImagePath.isEmpty()) {
                    onResult.invoke(false, "请输入银行名称")
                    return
                }
                if (vm.facePhotoPath.isEmpty()) {
                    onResult.invoke(false, "请输入开户行名称")
                    return
                }
                // Success is signalled with an empty message, and only after all seven checks
                // pass.
                onResult.invoke(true, "")
            }
            1 -> {
                val host = host as GetMoneyActivity
                // -1 means no exchange amount has been chosen yet.
                if (host.selectedRuleId == -1) {
                    host.showShortToast(host, "请选择兑换金额")
                    return
                }
                val summaryText = buildString {
                    append("确定将")
                    append(host.selectedCost)
                    append("钻石兑现吗？")
                }
                // Nothing is exchanged here. ExchangeConfirmCallback runs only from the
                // confirmation dialog, whose text shows selectedCost.
                ChatDialogUtil.showConfirmDialog(
                    host,
                    ExchangeConfirmCallback(host),
                    summaryText
                )
            }
            2 -> {
                val host = host as PayActivity
                val callback = PayConfirmCallback(host)
                val dialog = Dialog(host)
                val dialogView = LayoutInflater.from(host).inflate(Layout.dialog_pay, null)
                dialog.setContentView(dialogView)
                dialog.window?.setLayout(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // With a transparent window background, only the inflated layout's own background
                // shows around the content.
                dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

                // One IntRef, starting at 0, is passed to both option listeners and to the confirm
                // listener, so all three share one selection value. The first option passes 0 and
                // the second passes 1.
                val selectedIndex = Ref.IntRef()
                val confirmBtn: Button = dialogView.findViewById(Id.btnOk)
                val wechatIcon: ImageView = dialogView.findViewById(Id.choose_wechat)
                val alipayIcon: ImageView = dialogView.findViewById(Id.choose_alipay)
                val wechatBtn: LinearLayout = dialogView.findViewById(Id.wechat)
                val alipayBtn: LinearLayout = dialogView.findViewById(Id.alipay)

                wechatBtn.setOnClickListener(
                    ImageToggleListener(
                        selectedIndex,
                        wechatIcon,
                        alipayIcon,
                        0
                    )
                )
                alipayBtn.setOnClickListener(
                    ImageToggleListener(
                        selectedIndex,
                        wechatIcon,
                        alipayIcon,
                        1
                    )
                )
                confirmBtn.setOnClickListener(
                    MultiActionClickListener(
                        callback,
                        selectedIndex,
                        dialog
                    )
                )

                dialog.setCancelable(true)
                dialog.show()
            }
            3 -> {
                // The cast only asserts the host type. The intent comes from the customer-service
                // SDK, and the service conversation is then pinned with no completion callback.
                host as AboutActivity
                host.startActivity(
                    TencentAiDeskCustomer.getInstance()
                        .getCustomerServiceChatIntent(host)
                )
                V2TIMManager.getConversationManager()
                    .pinConversation("@customer_service_account", true, null)
            }
            4 -> {
                val host = host as AddBottleActivity
                host.showShortToast(host, "按住录制语音，松开结束")
            }
            5 -> {
                val host = host as AddPoActivity
                val binding = host.binding as PhotoPickerBinding
                val isTextEmpty = binding.inputText.text.isNullOrEmpty()
                val mediaList = binding.photoPicker.data
                // When the picker list is null, the second test is false. So only empty text
                // together with an empty, non-null list is rejected.
                if (isTextEmpty && mediaList?.isEmpty() == true) {
                    host.showShortToast(host, "文字和图片至少需要填一样")
                    return
                }
                // The 200 limit counts the characters of the raw input text.
                if (binding.inputText.text.length > 200) {
                    host.showShortToast(host, "文字不能超过200字哦")
                    return
                }
                val vm = host.viewModel
                vm.text = binding.inputText.text.toString()
                vm.mediaList.clear()
                vm.mediaList.addAll(binding.photoPicker.data?.toMutableList().orEmpty())

                // Null entries and blank paths are dropped, and the rest are joined with '|' into
                // a single string value.
                val imagePaths = vm.mediaList.mapNotNull { it?.availablePath }.filter { !it.isBlank() }
                // type is 1 when the launching intent carried is_event as true, otherwise 0.
                val inputData = workDataOf(
                    "text" to vm.text,
                    "type" to if (host.intent.getBooleanExtra("is_event", false)) 1 else 0,
                    "images" to imagePaths.joinToString(separator = "|")
                )
                val commitWork = OneTimeWorkRequestBuilder<CommitPoWorker>()
                    .setInputData(inputData)
                    .build()
                // The upload is handed to WorkManager with the application instance, so it can run
                // after finish() closes this screen.
                WorkManager.getInstance(App.instance).enqueue(commitWork)
                host.finish()
            }
            6 -> {
                val host = host as HelpActivity
                val binding = host.binding as HelpBinding
                // playing alone decides the toggle direction. Pausing also removes the progress
                // callbacks, while starting creates a new PlaybackTicker and posts it to
                // host.handler.
                if (host.playing) {
                    binding.videoView.pause()
                    host.playing = false
                    binding.btnPlayPause.setImageResource(DrawableRes.ic_play)
                    host.removeUpdateCallbacks()
                } else {
                    binding.videoView.start()
                    host.playing = true
                    binding.btnPlayPause.setImageResource(DrawableRes.ic_pause)
                    host.updateRunnable = PlaybackTicker(host, 2)
                    host.handler.post(host.updateRunnable!!)
                }
            }
            7 -> {
                host as IceActivity
                host.startActivity(Intent(host, IceApplyActivity::class.java))
            }
            8 -> {
                val host = host as KidActivity
                val binding = host.binding as ActivityKidBinding
                var canClose = true
                // With kid mode on, the input must equal the stored kid_pwd to turn the mode off.
                // With it off, any input of 4 or more characters turns it on and is saved as the
                // new password.
                if (host.kidModeEnabled) {
                    val pwdInput = binding.etSmsCode.text.toString()
                    // A missing DataStoreUtil instance throws IllegalStateException here instead
                    // of skipping the check.
                    val store = DataStoreUtil.instance
                        ?: throw IllegalStateException("DataStoreUtil not initialized. Call init() first.")
                    if (pwdInput != store.getStringSync("kid_pwd")) {
                        canClose = false
                        host.showShortToast(host, "密码错误")
                    } else {
                        (DataStoreUtil.instance
                            ?: throw IllegalStateException("DataStoreUtil not initialized. Call init() first."))
                            .putBooleanSync("kid_status", false)
                    }
                } else if (binding.etSmsCode.text.toString().length < 4) {
                    canClose = false
                    host.showShortToast(host, "请设置4位数字密码")
                } else {
                    (DataStoreUtil.instance
                        ?: throw IllegalStateException("DataStoreUtil not initialized. Call init() first."))
                        .putBooleanSync("kid_status", true)
                    (DataStoreUtil.instance
                        ?: throw IllegalStateException("DataStoreUtil not initialized. Call init() first."))
                        .putStringSync("kid_pwd", binding.etSmsCode.text.toString())
                }
                // The screen stays open after a wrong or too-short password, so the user can
                // retry.
                if (canClose) {
                    host.finish()
                }
            }
            else -> {
                val host = host as MainActivity
                // adjustedIndex is always a Boolean, so only the Boolean branch runs, and is_event
                // is true exactly when tab 3 is selected. Branch 5 reads it back as a Boolean
                // extra.
                val adjustedIndex: Any = if (host.selectedTab != 3) false else true
                val targetIntent = Intent(host, AddPoActivity::class.java).apply {
                    when (adjustedIndex) {
                        is Int -> putExtra("is_event", adjustedIndex)
                        is String -> putExtra("is_event", adjustedIndex)
                        is Boolean -> putExtra("is_event", adjustedIndex)
                    }
                }
                host.startActivity(targetIntent)
            }
        }
    }
}
