/*
 * Runs the login screen: outside app channels it blocks emulators and proxied networks, then
 * restores a saved profile and handles phone-number and SMS-code entry over a looping background
 * video. createBinding builds the binding by hand from view lookups. LoginViewModel results come
 * back through LiveData observers, which swap panels, run the 60-second resend countdown and open
 * the next activity. agreeState is shared with ShowSmsInputAction, which sets it true, and with
 * the observer that draws the agree icon. Values set before the observers attach, such as a
 * restored profile, still reach them once the activity starts, because LiveData replays its latest
 * value.
 */
package com.zaltavio.chat.ui.activity

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBindings
import binding2.VideoPlayerBinding
import com.zaltavio.base.net.CommonConfig
import com.zaltavio.base.net.UserProfile
import com.zaltavio.base.util.AppUtil
import com.zaltavio.base.util.DataStoreUtil
import com.zaltavio.base.util.LiveDataHub
import com.zaltavio.base.util.getObjectSync
import com.zaltavio.chat.DrawableRes
import com.zaltavio.chat.Id
import com.zaltavio.chat.Layout
import com.zaltavio.chat.WebLauncher
import com.zaltavio.chat.ui.base.BaseActivity
import com.zaltavio.chat.ui.base.PageStyle
import com.zaltavio.chat.ui.view.CodeEditText
import com.zaltavio.chat.ui.view.FullscreenVideoView
import com.zaltavio.chat.ui.viewmodel.LoginViewModel
import com.zaltavio.chat.util.ChatDialogUtil
import com.zaltavio.chat.util.LinkTextUtil

/**
 * binding, agreeState and phoneNumber are public, and ShowSmsInputAction changes the binding's
 * views and agreeState directly through the activity it is given.
 */
class LoginActivity : BaseActivity<VideoPlayerBinding>() {

    /**
     * The view model is scoped to this activity, so its LiveData results survive configuration
     * changes.
     */
    val loginViewModel by viewModels<LoginViewModel>()

    override fun createBinding(): VideoPlayerBinding {
        // The view is inflated without a parent, and its root is cast to FrameLayout later, when
        // the binding is built.
        val view = layoutInflater.inflate(Layout.activity_login, null, false)
        // id always holds the view being looked up, so when a lookup fails and the block exits,
        // the exception names that exact missing resource.
        var id = Id.agree
        run {
            // The agree view must exist, but it is not passed into the binding.
            if (ViewBindings.findChildViewById<LinearLayout>(view, id) == null) return@run
            id = Id.bgVideo
            val bgVideo = ViewBindings.findChildViewById<FullscreenVideoView>(view, id) ?: return@run
            id = Id.btnGo
            val btnGo = ViewBindings.findChildViewById<Button>(view, id) ?: return@run
            id = Id.btnLogin
            val btnLogin = ViewBindings.findChildViewById<Button>(view, id) ?: return@run
            id = Id.btnNext
            val btnNext = ViewBindings.findChildViewById<Button>(view, id) ?: return@run
            id = Id.choose
            val choose = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = Id.etPhone
            val etPhone = ViewBindings.findChildViewById<EditText>(view, id) ?: return@run
            id = Id.etSmsCode
            val etSmsCode = ViewBindings.findChildViewById<CodeEditText>(view, id) ?: return@run
            id = Id.login
            val login = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            // This cast is unchecked, so a root that is not a FrameLayout throws
            // ClassCastException instead of the missing-view error.
            val root = view as FrameLayout
            id = Id.sms
            val sms = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = Id.smsAgain
            val smsAgain = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = Id.smsHint
            val smsHint = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = Id.start
            val start = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = Id.tvAgree
            val tvAgree = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            return VideoPlayerBinding(
                root, bgVideo, btnGo, btnLogin, btnNext, choose, etPhone,
                etSmsCode, login, sms, smsAgain, smsHint, start, tvAgree
            )
        }
        // This line is reached only when some lookup returned null and left the run block early.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun getPageStyle(): PageStyle {
        return PageStyle.NORMAL
    }

    /**
     * phoneNumber is shown in the "code sent to" texts and stays empty until it is assigned.
     */
    var phoneNumber = ""

    /**
     * agreeState starts false in onCreate and picks the choose or nochoose image.
     */
    val agreeState = MutableLiveData<Boolean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 检测模拟器或代理（app 渠道跳过）
        val channel = try {
            val ai = applicationContext.packageManager.getApplicationInfo(
                packageName, PackageManager.GET_META_DATA
            )
            // When the manifest has no meta-data, metaData is null, and the resulting exception
            // falls through to the catch, which gives "android".
            ai.metaData.getString("CHANNEL") ?: "android"
        } catch (_: Exception) { "android" }
        // This is a substring match, so any channel name that contains "app" anywhere skips the
        // checks.
        val isAppChannel = channel.contains("app")

        val skipDetection = isAppChannel
        if (!skipDetection) {
            val hasProxy = detectProxy()
            // The dialog offers only a confirm button, which finishes the activity, and returning
            // here leaves observers, listeners and video unset.
            if (hasProxy || AppUtil.isEmulator(this)) {
                ChatDialogUtil.showConfirmDialog(
                    context = this,
                    onlyShowConfirm = true,
                    confirmText = "退出",
                    content = "检测到当前使用了模拟器或代理，请关闭后再试",
                    onConfirmClick = { finish() },
                )
                return
            }
        }

        // 非任务根的启动器入口直接关闭
        val close = !this.isTaskRoot &&
                this.intent != null &&
                this.intent.hasCategory("android.intent.category.LAUNCHER") &&
                "android.intent.action.MAIN" == this.intent.action
        if (close) {
            finish()
            return
        }

        // 读取已保存的登录信息
        val dataStore = DataStoreUtil.instance
            ?: throw IllegalStateException("DataStoreUtil not initialized. Call init() first.")
        // The observers are attached after this point, but they still receive this profile when
        // the activity starts.
        val storedProfile = dataStore.getObjectSync<UserProfile>("user_info")
        if (storedProfile != null) {
            LiveDataHub.refreshEvent.value = true
            loginViewModel.registerResult.value = storedProfile
            // This reads back the value that was just set, so it is true whenever a profile was
            // stored.
            if (loginViewModel.registerResult.value != null) {
                LoginViewModel.enqueueConfigWorker()
            }
        }

        agreeState.value = false

        loginViewModel.loginResult.observe(this) { }
        agreeState.observe(this) { agreed: Boolean ->
            binding.coverView.setImageResource(
                if (agreed) DrawableRes.choose else DrawableRes.nochoose
            )
        }

        // A failed send leaves the panels as they are; a success switches to code entry and locks
        // resending for 60 seconds.
        loginViewModel.smsCodeResult.observe(this) { success ->
            if (!success) return@observe

            binding.bottomBar.visibility = View.VISIBLE
            binding.topBar.visibility = View.GONE

            binding.stopButton.isEnabled = false
            binding.timeText.text = "已发送验证码至 $phoneNumber"
            binding.titleText.isEnabled = false
            binding.titleText.text = "60秒后可重新发送验证码"

            // The label counts ticks rather than reading millisUntilFinished; the first tick fires
            // right when the timer starts, so the label shows 59 at once and then drops by one
            // each second.
            var seconds = 60
            object : CountDownTimer(60000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // A page that has gone stops its countdown and lets go of its views.
                    if (isDestroyed) return cancel()
                    seconds--
                    binding.titleText.text = "${seconds}秒后可重新发送验证码"
                }

                /**
                 * onFinish runs only if the timer was not cancelled, so after onTick's cancel on a
                 * destroyed page it is never reached.
                 */
                override fun onFinish() {
                    binding.stopButton.isEnabled = true
                    binding.titleText.isEnabled = true
                    binding.titleText.text = "重新发送"
                }
            }.start()
        }
        // Codes 1, 2 and 3 each close this page and open a different activity.
        loginViewModel.updateResult.observe(this) { code ->
            when (code) {
                1 -> {
                    finish()
                    startActivity(Intent(this, MainActivity::class.java))
                }

                2 -> {
                    finish()
                    startActivity(Intent(this, InfoActivity::class.java))
                }

                3 -> {
                    finish()
                    // Only an Int, String or Boolean is attached as the extra; with null or any
                    // other type, IceActivity starts without info.
                    val info: Any? = AppUtil.cachedText
                    startActivity(Intent(this, IceActivity::class.java).apply {
                        when (info) {
                            is Int -> putExtra("info", info)
                            is String -> putExtra("info", info)
                            is Boolean -> putExtra("info", info)
                        }
                    })
                }

                else -> {
                    // Any other code, including 0 or a negative one, counts as a failure: the code
                    // boxes are cleared and re-enabled for another try.
                    binding.timeText.text = "已发送验证码至 $phoneNumber"
                    binding.codeInput.setText("")
                    binding.codeInput.isEnabled = true
                    binding.stopButton.isEnabled = false
                    showShortToast(this, "登录失败，请检查验证码是否正确")
                }
            }
        }
        loginViewModel.registerResult.observe(this) { profile ->
            if (profile == null) return@observe
            // A profile that needs completion (needCompleteProfile 1) keeps this page open; any
            // other profile, including one restored at start, goes to MainActivity.
            if (profile.needCompleteProfile == 1) return@observe
            finish()
            startActivity(Intent(this@LoginActivity, MainActivity::class.java))
        }

        val configStore = DataStoreUtil.instance
            ?: throw IllegalStateException("DataStoreUtil not initialized. Call init() first.")
        // config is read once and captured by the link lambdas, so a missing config or URL makes
        // tapping that link do nothing.
        var config: CommonConfig? = configStore.getObjectSync<CommonConfig>("common_config")

        // 设置带链接的文本
        LinkTextUtil.applyLinks(
            textView = binding.statusText,
            text = "我已阅读并同意《用户协议》和《隐私政策》",
            linkMap = mapOf(
                "《用户协议》" to {
                    config?.yhxyUrl?.let {
                        WebLauncher.openWeb(this, it, "用户协议")
                    }
                },
                "《隐私政策》" to {
                    config?.yszcUrl?.let {
                        WebLauncher.openWeb(this, it, "隐私政策")
                    }
                }
            ),
            highlightColor = Color.parseColor("#ffffff"),
        )

        // Each listener gets this activity plus an integer that tells its action apart.
        binding.coverView.setOnClickListener(LoginClickListener(this, 1))
        binding.inputEdit.addTextChangedListener(PhoneTextWatcher(this))

        binding.pauseButton.setOnClickListener(LoginClickListener(this, 2))
        binding.titleText.setOnClickListener(LoginClickListener(this, 3))
        binding.playButton.setOnClickListener(LoginClickListener(this, 0))

        binding.codeInput.setOnTextFinishListener(RefreshListenerHolder(this, 6))
        binding.stopButton.setOnClickListener(LoginClickListener(this, 4))

        // 初始化视频背景
        val videoUri = Uri.parse("android.resource://" + packageName + "/raw/start")
        binding.fullscreenVideoView.setVideoURI(videoUri)

        // 视频准备完成后循环播放
        binding.fullscreenVideoView.setOnPreparedListener {
            // Looping is set only once the player is prepared, because the media player does not
            // exist before that.
            it.isLooping = true
        }

        // 开始播放视频
        binding.fullscreenVideoView.start()

        // dpToPx uses the system density and rounds to the nearest pixel: at density 3.0, 96dp
        // gives 288.5, which becomes 288.
        fun Int.dpToPx(): Int {
            val scale = Resources.getSystem().displayMetrics.density
            return (this * scale + 0.5f).toInt()
        }

        // For example, on a screen 1080px wide at density 3.0, sw = 1080 − 288 = 792 and codeGap =
        // 198, so the gap and each character cell are both 198px.
        val sw = resources.displayMetrics.widthPixels - 96.dpToPx()
        val codeGap = sw / 4

        binding.codeInput.apply {
            gap = codeGap
            charSize = codeGap
        }
    }

    override fun onDestroy() {
        // Playback is released here; onPause and onResume only pause and restart it.
        super.onDestroy()
        // 停止视频播放
        binding.fullscreenVideoView.stopPlayback()
    }

    override fun onPause() {
        super.onPause()
        // 暂停视频背景
        binding.fullscreenVideoView.pause()
    }

    override fun onResume() {
        super.onResume()
        // 恢复视频背景
        binding.fullscreenVideoView.start()
    }

    /**
     * detectProxy returns true as soon as either check finds a proxy.
     */
    private fun detectProxy(): Boolean {
        try {
            // 方法1：检查系统属性
            val proxyHost = System.getProperty("http.proxyHost")
            val proxyPort = System.getProperty("http.proxyPort")
            // A port of -1 counts as no proxy, even when a host is set.
            if (!proxyHost.isNullOrEmpty() && proxyPort != null && proxyPort.toInt() != -1) {
                return true
            }

            // 方法2：检查网络连接的HTTP代理
            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
            val networks = connectivityManager.allNetworks
            // A single network with an HTTP proxy is enough to return true.
            for (network in networks) {
                val linkProperties = connectivityManager.getLinkProperties(network)
                if (linkProperties?.httpProxy != null) {
                    return true
                }
            }
        } catch (e: Exception) {
            // Any exception is logged, and the method then reports no proxy.
            e.printStackTrace()
        }
        return false
    }
}
