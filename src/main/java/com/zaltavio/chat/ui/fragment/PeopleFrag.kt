/*
 * Cycles text broadcast bars over an orbiting avatar view, pulses a heart image, and, when an
 * avatar is tapped, loads a bottle item and hands it to a dialog together with a lambda that sends
 * that item's member a custom IM message and opens a one-to-one chat. Broadcast state (events,
 * currentIndex, broadcastRunning, currentBroadcastView, handler) is shared by startBroadcast,
 * showNextBroadcast and stopBroadcast. onPause halts the orbit, the pulse and the broadcasts, and
 * onResume resumes them. The binding is assembled by hand in createBinding, and every other member
 * reaches views through it.
 */
package com.zaltavio.chat.ui.fragment

import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import binding2.FragPeopleBinding
import com.zaltavio.base.net.Event
import com.zaltavio.base.util.AppUtil
import com.zaltavio.base.util.DataStoreUtil
import com.zaltavio.chat.DrawableRes
import com.zaltavio.chat.Id
import com.zaltavio.chat.Layout
import com.zaltavio.chat.ui.base.BaseBindingFragment
import com.zaltavio.chat.ui.view.LifeEngine
import com.zaltavio.chat.ui.view.OrbitAvatarView
import com.zaltavio.chat.ui.viewmodel.PeopleViewModel
import com.zaltavio.chat.util.ChatDialogUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tuicore.TUICore
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder

class PeopleFrag : BaseBindingFragment<FragPeopleBinding>() {

    /**
     * Created in onViewCreated, paused and resumed with the lifecycle, then cancelled and nulled
     * in onDestroyView so that later null-safe calls do nothing.
     */
    var pulseAnimator: ObjectAnimator? = null
    /**
     * Kept so that the loadBottle callback can dismiss the same popup that fetchBottle opened.
     */
    private var loadingPopup: BasePopupView? = null
    private val viewModel: PeopleViewModel by viewModels()

    private val TAG: String = PeopleFrag::class.java.simpleName

    // ========== 播报系统 ==========

    private var currentIndex = 0
    /**
     * The bar now in the container; stopBroadcast cancels its animation and removes it.
     */
    var currentBroadcastView: TextView? = null
    /**
     * Guard flag: startBroadcast refuses to begin a second cycle while it is true, and
     * showNextBroadcast adds nothing once it is false.
     */
    var broadcastRunning = false
    /**
     * stopBroadcast clears every pending callback and message on this main-thread handler.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Stays empty until loadEvent returns a non-empty list; while it is empty, neither
     * startBroadcast nor showNextBroadcast does anything.
     */
    var events = listOf<Event>()

    /**
     * Looks up each required child in a fixed order and builds the binding only if all five are
     * found. The root is cast to FrameLayout, so a layout with a different root type throws
     * ClassCastException.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragPeopleBinding {
        // 手动绑定 frag_people 布局中的各个视图
        val view = inflater.inflate(Layout.frag_people, container, false)
        var id = Id.broadcastContainer
        val broadcastContainer: FrameLayout? = ViewBindings.findChildViewById(view, id)
        if (broadcastContainer != null) {
            id = Id.btnGot
            val btnGot: ImageView? = ViewBindings.findChildViewById(view, id)
            if (btnGot != null) {
                id = Id.btnSend
                val btnSend: ImageView? = ViewBindings.findChildViewById(view, id)
                if (btnSend != null) {
                    id = Id.heart
                    val heart: ImageView? = ViewBindings.findChildViewById(view, id)
                    if (heart != null) {
                        id = Id.orbitView
                        val orbitView: OrbitAvatarView? = ViewBindings.findChildViewById(view, id)
                        if (orbitView != null) {
                            return FragPeopleBinding(
                                view as FrameLayout,
                                broadcastContainer,
                                btnGot,
                                btnSend,
                                heart,
                                orbitView
                            )
                        }
                    }
                }
            }
        }
        // id still holds the lookup that failed, so the message names the first missing view. For
        // example, if btnGot is found but btnSend is not, the message reports btnSend's resource
        // name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Because of the guard, the calls from the loadEvent callback and from onResume cannot start
     * two overlapping cycles.
     */
    fun startBroadcast() {
        if (events.isEmpty() || broadcastRunning) return
        broadcastRunning = true
        showNextBroadcast()
    }

    fun stopBroadcast() {
        broadcastRunning = false
        // Pending callbacks are removed before the current bar is detached, so no queued step can
        // run after the stop.
        handler.removeCallbacksAndMessages(null)
        currentBroadcastView?.let {
            it.animate().cancel()
            binding.broadcastContainer.removeView(it)
        }
        currentBroadcastView = null
    }

    /**
     * Checks the flag again because this can be reached after stopBroadcast has run. Each call
     * adds a new TextView that starts fully transparent and 50dp above its final position, then
     * fades in and slides down over 300 ms. The finished animation is handed to a
     * BubbleFadeListener that receives this fragment and the view.
     */
    fun showNextBroadcast() {
        if (events.isEmpty() || !broadcastRunning) return

        val event = events[currentIndex]
        // Advances with wrap-around: with three events, reading index 2 sets currentIndex to
        // (2+1)%3 = 0.
        currentIndex = (currentIndex + 1) % events.size

        val textView = TextView(requireContext()).apply {
            text = event.broadcast
            textSize = 14f
            setTextColor(Color.parseColor("#333333"))
            gravity = Gravity.CENTER
            setPadding(AppUtil.dpToPx(16f), AppUtil.dpToPx(12f), AppUtil.dpToPx(16f), AppUtil.dpToPx(12f))
            setBackgroundResource(DrawableRes.bg_broadcast_bar)
            alpha = 0f

            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
        }

        binding.broadcastContainer.addView(textView)
        currentBroadcastView = textView
        textView.translationY = -AppUtil.dpToPx(50f).toFloat()
        textView.animate()
            .alpha(1f)
            .translationY(0f)
            .setDuration(300)
            .setListener(BubbleFadeListener(this, textView))
            .start()
    }

    // 转义 JSON 字符串值中的引号、反斜杠和控制字符
    private fun escapeJson(value: Any?): String {
        val sb = StringBuilder()
        for (ch in value.toString()) {
            when {
                ch == '"' || ch == '\\' -> sb.append('\\').append(ch)
                ch < ' ' -> sb.append(String.format("\\u%04x", ch.code))
                else -> sb.append(ch)
            }
        }
        return sb.toString()
    }

    /**
     * Throws if DataStoreUtil has no instance. Otherwise it checks the stored flag, shows a
     * loading popup, then requests a bottle; the callback dismisses the popup whatever the
     * outcome.
     */
    fun fetchBottle() {
        val dataStore = DataStoreUtil.instance
            ?: throw IllegalStateException("DataStoreUtil not initialized. Call init() first.")
        // When the stored "kid_status" boolean is true, only a toast is shown and no request is
        // made.
        if (dataStore.getBoolean("kid_status")) {
            Toast.makeText(this.activity,"抱歉，本平台只对成年人开放",Toast.LENGTH_SHORT).show()
            return
        }
        // 显示加载中弹窗
        loadingPopup = XPopup.Builder(activity)
            .asLoading("")
            .show()

        // On success with a non-null bottle, a dialog is shown. On success with a null bottle,
        // nothing happens beyond the dismissal. On failure, errMsg is shown in a toast.
        viewModel.loadBottle { success, errMsg, bottle ->
            // 关闭加载中弹窗
            loadingPopup?.dismiss()

            if (success) {
                bottle?.let { item ->
                    ChatDialogUtil.showBottleDialog(
                        requireActivity(),
                        item,
                        {
                            // Fields are converted with toString before escaping, so a null field
                            // ends up as the text "null" in the payload.
                            val _weight = item.weight.toString()
                            val _height = item.height.toString()
                            val _cityName = item.cityName
                            val _age = item.age.toString()
                            val _nickname = item.nickname.toString()
                            val _avatar = item.avatar.toString()
                            val sparkImages = item.sparkImages
                            // For example, ["a.jpg","b.jpg"] becomes "a.jpg,b.jpg". A null or
                            // empty list gives "", so sparkImages is always sent as one string,
                            // never as a JSON array.
                            val imageStr = if (sparkImages != null && sparkImages.isNotEmpty()) {
                                sparkImages.joinToString(",")
                            } else {
                                ""
                            }
                            // Built by hand: every value passes through escapeJson, so embedded
                            // quotes cannot close a string early, and every field, numbers
                            // included, is a JSON string.
                            val fullData = "{" +
                                    "\"businessID\":\"spark_event\"," +
                                    "\"sparkText\":\"${escapeJson(item.sparkText)}\"," +
                                    "\"sparkAudio\":\"${escapeJson(item.sparkAudio)}\"," +
                                    "\"sparkImages\":\"${escapeJson(imageStr)}\"," +
                                    "\"weight\":\"${escapeJson(_weight)}\"," +
                                    "\"height\":\"${escapeJson(_height)}\"," +
                                    "\"cityName\":\"${escapeJson(_cityName)}\"," +
                                    "\"age\":\"${escapeJson(_age)}\"," +
                                    "\"nickname\":\"${escapeJson(_nickname)}\"," +
                                    "\"avatar\":\"${escapeJson(_avatar)}\"" +
                                    "}"

                            // 1. 构造消息
                            val chatUiMessageBean: TUIMessageBean =
                                ChatMessageBuilder.buildCustomMessage(fullData, "[收电波]", "[收电波]".toByteArray(Charsets.UTF_8))
                            // The TUIMessageBean is used only to derive the offline push info. The
                            // V2TIM custom message, carrying the same JSON as UTF-8 bytes, is what
                            // is actually sent to memberId. The call passes no group ID, priority
                            // 2, onlineUserOnly false, and a null callback, so the send result is
                            // never observed.
                            val info = V2TIMManager.getMessageManager().createCustomMessage(fullData.toByteArray(Charsets.UTF_8))
                            // 2. 发送（优先级 2）
                            V2TIMManager.getMessageManager().sendMessage(
                                info,
                                item.memberId.toString(),
                                null,
                                2,
                                false,
                                ChatDialogUtil.buildOfflinePushInfo(chatUiMessageBean),
                                null
                            )

                            // 延迟打开与对方的单聊页面
                            Handler(Looper.getMainLooper()).postDelayed({
                                // Runs 200 ms later whether or not the send succeeded. It is
                                // posted on a fresh main-looper Handler rather than the field, so
                                // stopBroadcast does not cancel it.
                                val extras = Bundle().apply {
                                    putInt("chatType", 1)
                                    putString("chatId", item.memberId.toString())
                                }
                                TUICore.startActivity("TUIC2CChatActivity", extras)
                            }, 200)
                        }
                    )
                }
            } else {
                // errMsg is shown as given, even if it is null or empty.
                Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The pulse animator is created here, so onPause and onResume before this point only touch a
     * null animator.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 发电波
        binding.btnSend.setOnClickListener(PeopleClickListener(this, 0))

        binding.btnGot.setOnClickListener {
        }

        // 加载播报数据
        viewModel.loadEvent { eventList ->

            if (eventList.isNotEmpty()) {
                // events is only replaced by a non-empty list, and startBroadcast ignores the call
                // if a cycle is already running.
                events = eventList
                startBroadcast()
            }
        }

        // 设置头像
        val avatarMappings = listOf(
            DrawableRes.avatar1, DrawableRes.avatar2, DrawableRes.avatar3, DrawableRes.avatar4,
            DrawableRes.avatar5, DrawableRes.avatar6, DrawableRes.avatar7, DrawableRes.avatar8,
            DrawableRes.avatar9, DrawableRes.avatar10, DrawableRes.avatar11, DrawableRes.avatar12,
            DrawableRes.avatar13, DrawableRes.avatar14, DrawableRes.avatar15, DrawableRes.avatar16,
            DrawableRes.avatar17, DrawableRes.avatar18, DrawableRes.avatar19, DrawableRes.avatar20,
            DrawableRes.avatar21, DrawableRes.avatar22, DrawableRes.avatar23, DrawableRes.avatar24,
            DrawableRes.avatar25, DrawableRes.avatar26, DrawableRes.avatar27, DrawableRes.avatar28,
            DrawableRes.avatar29, DrawableRes.avatar30, DrawableRes.avatar31, DrawableRes.avatar32,
            DrawableRes.avatar33, DrawableRes.avatar34, DrawableRes.avatar35, DrawableRes.avatar36,
            DrawableRes.avatar37, DrawableRes.avatar38, DrawableRes.avatar39, DrawableRes.avatar40,
            DrawableRes.avatar41, DrawableRes.avatar42, DrawableRes.avatar43, DrawableRes.avatar44,
            DrawableRes.avatar45, DrawableRes.avatar46, DrawableRes.avatar47, DrawableRes.avatar48,
            DrawableRes.avatar49, DrawableRes.avatar50, DrawableRes.avatar51, DrawableRes.avatar52
        )
        // All 52 drawables are passed in order.
        binding.orbitView.setAvatarResources(avatarMappings)

        // A tap on any avatar goes through the same flow, including the flag check and the loading
        // popup.
        binding.orbitView.setOnAvatarClickListener { fetchBottle() }
        // 激活头像跑道
        binding.orbitView.post {
            // Deferred with post rather than run inline, so it runs after this method has
            // returned.
            LifeEngine.activate(binding.orbitView)
        }
        // 播报条放到外圈跑道之上
        binding.orbitView.post(PeopleTaskRunnable(this, 0))

        // 心跳呼吸动画
        pulseAnimator = ObjectAnimator.ofFloat(binding.heart, "alpha", 1f, 0.4f, 1f).apply {
            // Alpha goes 1 → 0.4 → 1 linearly, so each 1000 ms cycle reaches its lowest point at
            // 500 ms and then repeats forever.
            duration = 1000
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
            start()
        }
    }

    /**
     * Nulling the animator makes the later null-safe pause, resume and cancel calls do nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        stopBroadcast()
        pulseAnimator?.cancel()
        pulseAnimator = null
    }

    override fun onPause() {
        super.onPause()

        // 暂停头像跑道
        val orbitView = binding.orbitView
        // Clears the flag and every pending message on orbitHandler.
        orbitView.isOrbiting = false
        orbitView.orbitHandler.removeCallbacksAndMessages(null)

        pulseAnimator?.pause()
        // 暂停播报
        stopBroadcast()
    }

    override fun onResume() {
        super.onResume()

        // Calls resume on the orbit view and on the pulse animator, mirroring what onPause
        // stopped.
        binding.orbitView.resume()
        pulseAnimator?.resume()

        // 继续播报
        if (events.isNotEmpty() && !broadcastRunning) {
            // Restarts from currentIndex, which stopBroadcast leaves unchanged, so the rotation
            // continues where it stopped.
            startBroadcast()
        }
    }
}
