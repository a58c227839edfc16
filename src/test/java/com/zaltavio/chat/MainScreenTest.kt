package com.zaltavio.chat

import com.tencent.qcloud.tuikit.tuiconversation.classicui.page.TUIConversationFragment
import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.LoginRequest
import com.zaltavio.base.net.SmsCodeRequest
import com.zaltavio.base.util.DataStoreUtil
import com.zaltavio.chat.ui.activity.AddPoActivity
import com.zaltavio.chat.ui.activity.MainActivity
import com.zaltavio.chat.ui.fragment.MeetFrag
import com.zaltavio.chat.ui.fragment.MineFrag
import com.zaltavio.chat.ui.fragment.StarFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 4: the main screen's tabs and its add-post button. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @Before
    fun server() {
        TestServer.get()
    }

    @After
    fun settleApp() = settle()


    private fun main(): MainActivity {
        signIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { (activity.binding.tabs.container?.childCount ?: 0) == 5 }
        return activity
    }

    private fun MainActivity.tab(index: Int) {
        binding.tabs.container!!.getChildAt(index).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun MainActivity.shown() = supportFragmentManager.fragments.single { it.id == Id.mainCl && !it.isHidden }

    @Test
    fun tabsSwitchPagesAndTheAddButtonOpensTheEditor() {
        val activity = main()
        assertTrue(activity.shown() is MeetFrag)
        activity.tab(2)
        assertTrue(activity.shown() is StarFragment)
        activity.tab(4)
        assertTrue(activity.shown() is MineFrag)
        activity.tab(3)
        assertTrue(activity.shown() is TUIConversationFragment)
        activity.binding.addPo.performClick()
        val editor = shadowOf(activity).nextStartedActivity
        assertEquals(AddPoActivity::class.java.name, editor.component!!.className)
        assertTrue(editor.getBooleanExtra("is_event", false))
    }
}
