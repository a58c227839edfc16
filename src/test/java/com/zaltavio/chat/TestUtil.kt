package com.zaltavio.chat

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.imsdk.v2.V2TIMManager
import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.LoginRequest
import com.zaltavio.base.net.SmsCodeRequest
import com.zaltavio.base.net.UserProfile
import com.zaltavio.base.util.DataStoreUtil
import com.zaltavio.base.util.LiveDataHub
import com.zaltavio.chat.ui.activity.MainActivity
import com.zaltavio.chat.util.LoadingLiveData
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds, while background work (IO, the stub server) goes on. */
fun waitUntil(timeoutMs: Long = 10000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        if (System.currentTimeMillis() > end) throw AssertionError("timed out")
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Lets the app's requests still in flight, and the main-thread work they post, finish before a test
 * ends, so that none of it runs into the next test's start (gives up quietly after [timeoutMs]).
 */
fun settle(timeoutMs: Long = 5000) {
    val calls = (ApiCaller.retrofit.callFactory() as OkHttpClient).dispatcher
    val end = System.currentTimeMillis() + timeoutMs
    var quiet = 0
    while (quiet < 5 && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        quiet = if (calls.runningCallsCount() == 0) quiet + 1 else 0
        Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idle()
    // The hub outlives the test's App (a device has one App a process): the next App's observer
    // would take this test's last server-code event (a frozen account opens IceActivity) again.
    LiveDataHub.toastEvent.value = null
    // So does the "balances or profile changed" signal: a profile page that the next test opens
    // would take this test's last true as a reload and empty its list under the test.
    LoadingLiveData.liveData.value = null
}

/** Signs [phone] in through the server's API and stores the session as LoginCallback does. */
fun signIn(phone: String = "13800000001"): UserProfile = runBlocking {
    val api = ApiCaller.getApi()
    api.sendSmsCode(SmsCodeRequest(phone))
    val profile = api.login(LoginRequest(phone, "android", TestServer.get().lastSmsCode(phone))).body()!!.data!!
    DataStoreUtil.instance!!.putStringSync("token", profile.token)
    DataStoreUtil.instance!!.putObjectSync("user_info", profile)
    profile
}

/** The main screen as sign-in opens it, once its five tabs are in place. */
fun openMain(): MainActivity {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
    waitUntil { (activity.binding.tabs.container?.childCount ?: 0) == 5 }
    return activity
}

fun MainActivity.tab(index: Int) {
    binding.tabs.container!!.getChildAt(index).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** The main screen's page now shown. */
fun MainActivity.shown() = supportFragmentManager.fragments.single { it.id == Id.mainCl && !it.isHidden }

/** Signs the IM stand-in in as [id], as the app does after its own sign-in. */
fun imAs(id: String) {
    V2TIMManager.getInstance().login(id, "sig", null)
    waitUntil { V2TIMManager.getInstance().loginUser == id }
}

/** Sends [json] as a custom message from the IM user signed in to [to]. */
fun send(to: String, json: String) {
    val mm = V2TIMManager.getMessageManager()
    mm.sendMessage(mm.createCustomMessage(json.toByteArray()), to, null, 2, false, null, null)
}

/** The first view below this one, itself included, that shows exactly [text]. */
fun View.withText(text: String): View? = when {
    this is TextView && this.text.toString() == text -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
    else -> null
}
