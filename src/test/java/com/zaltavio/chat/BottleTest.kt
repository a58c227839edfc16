package com.zaltavio.chat

import android.view.ViewGroup
import com.tencent.qcloud.tuikit.tuiconversation.classicui.page.TUIConversationFragment
import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.LoginRequest
import com.zaltavio.base.net.SmsCodeRequest
import com.zaltavio.base.util.DataStoreUtil
import com.zaltavio.chat.ui.activity.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 5: the Messages tab's customer-service row. */
@RunWith(RobolectricTestRunner::class)
class BottleTest {
    @Before
    fun server() {
        TestServer.get()
    }


    private fun main(): MainActivity {
        signIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        waitUntil { (activity.binding.tabs.container?.childCount ?: 0) == 5 }
        return activity
    }

    private fun MainActivity.tab(index: Int) {
        binding.tabs.container!!.getChildAt(index).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun MainActivity.shown() = supportFragmentManager.fragments.single { it.id == Id.mainCl && !it.isHidden }

    @Test
    fun messagesTabRowOpensTheCustomerServiceChat() {
        val activity = main()
        activity.tab(3)
        val root = (activity.shown() as TUIConversationFragment).requireView() as ViewGroup
        root.getChildAt(0).performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val chat = shadowOf(activity).nextStartedActivity
        assertEquals("@customer_service_account", chat.getStringExtra("chatId"))
        assertEquals(1, chat.getIntExtra("chatType", 0))
    }
}
