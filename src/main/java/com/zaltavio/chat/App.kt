/*
 * Starts the process-wide services when the app process launches, and holds the session helpers
 * that other code reaches through App.instance. onCreate runs in a fixed order: the store and
 * lifecycle hooks come first, then the call engine, the custom chat messages and the IM listener,
 * then SDK init, which alone triggers loginIm, and finally push, WeChat and crash reporting.
 * loginIm and logoutApp share appScope and the DataStoreUtil "user_info" entry: login reads the
 * stored profile and logout removes it.
 */
package com.zaltavio.chat

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.PowerManager
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ProcessLifecycleOwner
import com.zaltavio.base.net.UserProfile
import com.zaltavio.base.util.AppUtil
import com.zaltavio.base.util.DataStoreUtil
import com.zaltavio.base.util.LiveDataHub
import com.zaltavio.chat.ui.activity.LoginActivity
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.cloud.tuikit.engine.call.TUICallEngine
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.qcloud.tim.push.TIMPushManager
import com.tencent.qcloud.tuicore.TUILogin
import com.tencent.qcloud.tuikit.tuichat.bean.message.ChatPayMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.FlowerMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.SparkMessageBean
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.ChatPayMessageHolder
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.FlowerMessageHolder
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.SparkMessageHolder
import com.tencent.qcloud.tuikit.tuichat.config.TUIChatConfigs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class App : Application() {
    /**
     * Null when no activity is set; CallEndShowHandler reads it to pick the screen for its dialog.
     */
    var currentActivity: Activity? = null
    /**
     * SupervisorJob keeps one failing child coroutine, such as a login read, from cancelling the
     * other children of this scope.
     */
    val appScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    var wakeLock: PowerManager.WakeLock? = null
    var screenOffReceiver: BroadcastReceiver? = null


    override fun onCreate() {
        super.onCreate()
        // Set first so that code reached from the rest of onCreate can already read App.instance;
        // reading it before this line throws UninitializedPropertyAccessException.
        instance = this
        AppUtil.provider = WebLauncher.getApp()
        // 双重检查初始化 DataStoreUtil
        if (DataStoreUtil.instance == null) {
            // The outer check skips the lock once the store exists; the inner check stops a thread
            // that waited on the lock from replacing an instance another thread just created.
            synchronized(DataStoreUtil) {
                if (DataStoreUtil.instance == null) {
                    DataStoreUtil.instance = DataStoreUtil(applicationContext)
                }
            }
        }
        // 全局指定使用日间模式
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        registerActivityLifecycleCallbacks(ActivityTracker(this))
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver(this))

        // Because the owner is the process lifecycle, toasts reach the handler only while the app
        // is in the foreground, and the latest pending event is delivered when it returns.
        LiveDataHub.toastEvent.observe(ProcessLifecycleOwner.get(), ToastEventHandler(this))

        // Built here and consumed by initSDK below, so its log settings apply from SDK start.
        val config = V2TIMSDKConfig().apply {
            setLogLevel(0)
            setLogListener(ImLogListener())
        }

        TUICallEngine.createInstance(this).addObserver(callObserver)
        TUICallEngine.createInstance(this).setBeautyLevel(9f, null)

        // Each string id pairs a bean class with the view holder that draws it, so chat messages
        // carrying that id render with custom UI.
        TUIChatConfigs.registerCustomMessage(
            "flower_event",
            FlowerMessageBean::class.java,
            FlowerMessageHolder::class.java
        )

        // 聊天付费消息
        TUIChatConfigs.registerCustomMessage(
            "chat_pay_event",
            ChatPayMessageBean::class.java,
            ChatPayMessageHolder::class.java
        )

        // 火花消息
        TUIChatConfigs.registerCustomMessage(
            "spark_event",
            SparkMessageBean::class.java,
            SparkMessageHolder::class.java
        )

        // Added before initSDK so the listener is already in place once the SDK is running.
        V2TIMManager.getInstance().addIMSDKListener(KickOfflineListener(this))

        // SDK 初始化接口
        val sdkAppID = IM_SDK_APP_ID
        // 初始化 SDK 并开始登录
        if (V2TIMManager.getInstance().initSDK(this, sdkAppID, config)) {
            // Login is attempted only when initSDK reports success; on failure no login runs at
            // startup.
            loginIm(appScope)
        }

        //注册推送
        registerPush()
        //注册微信
       val iwxapi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true)
        iwxapi.registerApp(WX_APP_ID)
       // RECEIVER_EXPORTED lets this broadcast, which another app sends, reach the receiver.
       registerReceiver(WepayBroadcastReceiver(iwxapi),IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"),
            Context.RECEIVER_EXPORTED)
        //bugly init
        CrashReport.initCrashReport(applicationContext, BUGLY_APP_ID, true)

    }

    private fun registerPush(){
        V2TIMOfflinePushInfo().setAndroidOPPOChannelID("IM")
        TIMPushManager.getInstance().registerPush(this, IM_SDK_APP_ID, null,
            PushRegisterCallback(1)
        )

        // 关闭前台消息提醒后，将不再有在线消息提醒
        TIMPushManager.getInstance().disablePostNotificationInForeground(false)
    }

    /**
     * Property initializers run during construction, before onCreate, so this is already non-null
     * when onCreate registers it with the call engine.
     */
    val callObserver = CallObserver(this)

    /**
     * Reads the stored profile on the given scope's IO thread, then hands its member id and
     * userSig to TUILogin; LoginCallback receives the same scope.
     */
    fun loginIm(appScope: CoroutineScope) {
        //登录IMSDK
        appScope.launch {
            val store = DataStoreUtil.instance
                ?: throw IllegalStateException("DataStoreUtil not initialized. Call init() first.")
            val json = store.getString("user_info", "")
            // An empty entry or JSON that fails to parse both yield null, so a corrupt profile is
            // treated as no session.
            val profile = if (json.isNotEmpty()) {
                try {
                    store.gson.fromJson(json, UserProfile::class.java)
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }


            // With no stored session the coroutine ends quietly and no login is attempted.
            if (profile == null) return@launch

            TUILogin.login(
                WebLauncher.getApp(),
                IM_SDK_APP_ID,
                profile.memberProfile?.memberId.toString(),
                profile.userSig,
                LoginCallback(this@App, appScope, 0)
            )
        }
    }

    /**
     * The three steps do not wait on each other: the logout reply and the profile removal may
     * complete after LoginActivity has started.
     */
    fun logoutApp(){
        V2TIMManager.getInstance().logout(object : V2TIMCallback {
            override fun onSuccess() {
            }
            override fun onError(code: Int, desc: String?) {
                // 登出失败
            }
        })

        appScope.launch {
            val store = DataStoreUtil.instance
                ?: throw IllegalStateException("DataStoreUtil not initialized. Call init() first.")
            store.removeUserInfo()
        }

        val intent = Intent(this, LoginActivity::class.java)
        // NEW_TASK is needed to start an activity from an Application context; CLEAR_TASK drops
        // the existing back stack so the user cannot navigate back into the session.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }
    companion object {
        const val IM_SDK_APP_ID = 1600092057
        const val WX_APP_ID = "YOUR_WX_APP_ID"
        const val BUGLY_APP_ID = "YOUR_BUGLY_APP_ID"

        lateinit var instance: App
    }
}
